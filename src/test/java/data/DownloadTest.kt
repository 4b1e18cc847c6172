/*
 * Downloads packs and single files through DownloadManager from a sticker server that each test
 * starts, serving stubs/server/stickers/data unless a test passes its own folder, and checks what
 * lands under FilePaths. A listener added in setUp turns each start, progress, finish and failure
 * callback into a string in events, so tests assert on the order of callbacks. unlock drives
 * MainViewModel.unlockSticker and waits for that item's finish or failure. Broken, truncated,
 * escaping and unwritable zips must each end in a failure.
 */
package data

import androidx.appcompat.app.AppCompatActivity
import app.download.DownloadListener
import app.download.DownloadManager
import app.download.DownloadTask
import app.fragment.DownloadingFragment
import app.model.SectionItem
import app.sticker.pack.Sticker
import app.sticker.pack.TemplateConfig
import app.util2.ResourceChecker
import com.evlalor.emojigif.vm.MainViewModel
import files.FilePaths
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import security.IntegrityError
import settings.AppSettings
import stickers.StickerServerStandIn
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Collections
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A remote pack (and a single sticker) fetched from the sticker server through DownloadManager. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: StickerServerStandIn
    /**
     * Synchronized so that the callbacks and the test thread can add to and read the list
     * together.
     */
    private val events: MutableList<String> = Collections.synchronizedList(ArrayList())
    private val manager get() = DownloadManager.getInstance()

    @Before
    fun setUp() {
        // reset clears the manager's listeners, so this recording listener starts out as the only
        // one.
        DataTestSupport.reset()
        manager.addListener(object : DownloadListener {
            override fun onStart(materialId: String?) { events.add("start $materialId") }
            override fun onProgress(progress: Int, materialId: String?) { events.add("progress $materialId $progress") }
            override fun onFinish(materialId: String?) { events.add("finish $materialId") }
            override fun onFailure(materialId: String?) { events.add("failure $materialId") }
        })
    }

    @After
    fun tearDown() = server.close()

    /**
     * A relative path, resolved against the test's working directory. Tests with crafted zips pass
     * a temporary folder instead.
     */
    private fun serve(dataDir: File = File("stubs/server/stickers/data")) {
        server = StickerServerStandIn(dataDir).start()
        AppSettings.serverUrl = server.url
    }

    /** A remote section as the catalogue gives it (TemplateConfig.fromJson reads its hidden keys: ""). */
    private fun section(id: String, url: String) = SectionItem().apply {
        config = TemplateConfig.fromJson(JSONObject().put("", id))
        this.id = config.identifier
        downloadUrl = url
        checksum = true
    }

    private fun unlock(item: SectionItem): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        MainViewModel.unlockSticker(host, item)
        // its progress text and the detail it opens are behind the fragment's stop; the events are recorded here
        manager.listeners.removeAll { it is DownloadingFragment }
        // The wait returns on the first finish or failure for this id already in events. Before
        // repeating an id, events must therefore be cleared, or the wait returns at once.
        DataTestSupport.idleUntil { events.any { it.startsWith("finish ${item.id}") || it.startsWith("failure ${item.id}") } }
        return host
    }

    @Test
    fun remotePack_isDownloadedWithProgress_unzippedForTheProvider() {
        serve()
        val item = section("2", "packs/2.zip")
        assertTrue(item.config.fromStorage && item.config.items.isEmpty())
        val host = unlock(item)

        assertEquals("start 2", events.first())
        assertEquals("finish 2", events.last())
        // Progress values for 2 must exist, end at 100 and never go down, for example 30, 70, 100.
        val progress = events.filter { it.startsWith("progress 2 ") }.map { it.substringAfterLast(' ').toInt() }
        assertTrue(progress.isNotEmpty() && progress.last() == 100 && progress == progress.sorted())
        assertEquals(-1, manager.taskStates["2"])
        val dir = File(FilePaths.packDir("2"))
        // The zip unpacks into the pack folder as exactly these four files, byte for byte as they
        // were served.
        assertEquals(listOf("dot.webp", "icon.png", "ring.webp", "stripe.webp"), dir.list()!!.sorted())
        assertArrayEquals(File("stubs/server/stickers/data/packs/2/dot.webp").readBytes(), File(dir, "dot.webp").readBytes())
        assertTrue(ResourceChecker.isExtracted(item))
        assertTrue(host.supportFragmentManager.findFragmentByTag(DownloadingFragment::class.java.name) is DownloadingFragment)

        // a second tap finds it downloaded: finished at once, nothing fetched
        events.clear()
        unlock(item)
        assertEquals(listOf("finish 2"), events)
        // Only one zip request in all: the second unlock finishes from the extracted files.
        assertEquals(1, server.requests.count { it == "/packs/2.zip" })

        // the detail opens behind the integrity check, which stops in this build (rule 5)
        val fragment = DownloadingFragment().apply {
            activity = host
            downloadInfo = item
        }
        assertThrows(IntegrityError::class.java) { fragment.onFinish("2") }

        // recreated from saved state after the download finished, it has no downloadInfo and only goes away
        DownloadingFragment().apply {
            activity = host
            downloadDone = true
        }.onStart()
    }

    @Test
    fun singleSticker_isDownloadedToItsFolder() {
        serve()
        val sticker = Sticker("dot.webp", null).apply { basePath = "packs/2/" }
        val target = FilePaths.secondaryDir("preview") + "/dot.webp"
        // A single sticker is fetched from its imagePath into the preview folder as a task of its
        // own. Its file name is the id that the callbacks carry.
        manager.startDownload("dot.webp", listOf(DownloadTask(sticker.imagePath, target, false, false)))
        DataTestSupport.idleUntil { events.contains("finish dot.webp") }
        assertArrayEquals(File("stubs/server/stickers/data/packs/2/dot.webp").readBytes(), File(target).readBytes())
    }

    @Test
    fun serverError_brokenZip_truncatedZip_areFailures() {
        val data = folder.newFolder("data")
        File(data, "packs").mkdirs()
        File(data, "packs/bad.zip").writeText("this is not a zip")
        // Seeded random bytes don't compress, so this zip is about 40 KB. Cutting it in half drops
        // the central directory stored at its end.
        val random = java.util.Random(1)
        val real = zipOf("a.webp" to ByteArray(20000).also { random.nextBytes(it) }, "b.webp" to ByteArray(20000).also { random.nextBytes(it) })
        File(data, "packs/cut.zip").writeBytes(real.copyOf(real.size / 2))
        serve(data)

        // Each case gets a different id (02, 002, 0002), so every wait and every last event
        // belongs to one case: a missing file, bytes that are not a zip, and a truncated zip.
        unlock(section("02", "packs/missing.zip"))
        assertEquals("failure 02", events.last())
        // A failed download leaves no pack folder behind.
        assertFalse(File(FilePaths.packDir("02")).exists())

        unlock(section("002", "packs/bad.zip"))
        assertEquals("failure 002", events.last())
        assertFalse(ResourceChecker.isExtracted(section("002", "")))

        unlock(section("0002", "packs/cut.zip"))
        assertEquals("failure 0002", events.last())
        assertFalse(events.contains("finish 0002"))
    }

    @Test
    fun zipEntryOutsideThePackFolder_isRefused() {
        val data = folder.newFolder("data")
        File(data, "packs").mkdirs()
        // The entry ../../escaped.webp would land two levels above the pack folder if it were
        // written. The whole pack must fail, and no file may appear there.
        File(data, "packs/slip.zip").writeBytes(zipOf("ok.webp" to byteArrayOf(1, 2), "../../escaped.webp" to byteArrayOf(3)))
        serve(data)
        unlock(section("2", "packs/slip.zip"))
        assertEquals("failure 2", events.last())
        assertFalse(File(File(FilePaths.packDir("2")).parentFile!!.parentFile, "escaped.webp").exists())
    }

    @Test
    fun packFolderBehindALink_isUnzipped_butAnEntryThatCannotBeWritten_fails() {
        serve()
        val real = folder.newFolder("real")
        // The external root is pointed through a symbolic link, and extraction must follow it so
        // that the files appear in the real folder. The finally block restores the root for later
        // tests.
        val link = java.nio.file.Files.createSymbolicLink(File(folder.root, "link").toPath(), real.toPath()).toFile()
        val root = FilePaths.externalRoot
        FilePaths.externalRoot = link.path
        try {
            unlock(section("2", "packs/2.zip"))
            assertEquals("finish 2", events.last())
            assertTrue(File(real, "2/dot.webp").isFile)
        } finally {
            FilePaths.externalRoot = root
        }

        // a folder already stands where an entry goes: the pack is not reported as finished
        File(FilePaths.packDir("2"), "dot.webp/x").mkdirs()
        // Same id as before, so events is cleared for unlock's wait to see only this attempt.
        events.clear()
        unlock(section("2", "packs/2.zip"))
        assertEquals("failure 2", events.last())
    }

    /**
     * Builds a zip in memory with the entries in the order given and their names unchecked, so
     * paths such as ../ can be written.
     */
    private fun zipOf(vararg entries: Pair<String, ByteArray>): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            for ((name, bytes) in entries) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(bytes)
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }
}

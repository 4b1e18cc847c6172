/*
 * Robolectric tests for the sticker preview, sharing, adding to WhatsApp and building a pack from
 * one animated sticker, each run against real files written under FilePaths.packDir. The test
 * inputs are made here: writeGif builds an animated GIF by hand, and webpChunks reads back the
 * RIFF container the app writes, so a re-encode is checked by its chunks rather than by decoding
 * it. Each fragment is given the fields its setup would set and is then driven directly. Work the
 * app moves to other threads is awaited with waitFor, which keeps the main looper draining while
 * it polls.
 */
package ui

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Parcel
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.fragment.ActionDialogFragment
import app.fragment.EventStore
import app.fragment.RecorderCallback
import app.fragment.StickerPackPrepareFragment
import app.fragment.StickerPreviewFragment
import app.sticker.AnimatedFrameLoader
import app.sticker.pack.Sticker
import app.sticker.pack.TemplateConfig
import app.util2.AppUtils
import com.evlalor.emojigif.activity.StickerDetailActivity
import com.evlalor.emojigif.databinding.ActivityStickerDetailBinding
import com.evlalor.emojigif.databinding.LayoutAddToWhatsappBinding
import com.evlalor.emojigif.databinding.LayoutStickerPreviewBinding
import files.FilePaths
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File

// Preview, share, and a pack made from one animated sticker. Fragments stop at their binding lookup and
// their hidden argument keys, so each test sets what onViewCreated would have read and starts behind that.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StickerPackMakeTest {
    @Before
    fun setUp() {
    }


    /**
     * Polls done() until it holds or the deadline passes. Idling the main looper each round lets
     * callbacks that worker threads post run. A timeout returns quietly, so the assertions that
     * follow report the failure.
     */
    private fun waitFor(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    // an animated GIF written without compression (a clear code every 254 pixels keeps codes at 9 bits)
    private fun writeGif(file: File, size: Int, frames: Int) {
        val out = ByteArrayOutputStream()
        fun short(v: Int) { out.write(v and 0xFF); out.write(v shr 8) }
        // Header, then the 16-bit little-endian width and height, then the screen-descriptor flags
        // 0xF7 (in GIF89a, a global colour table of 256 entries), the background index and the
        // aspect ratio.
        out.write("GIF89a".toByteArray()); short(size); short(size); out.write(0xF7); out.write(0); out.write(0)
        // Palette entry i is (i, 255 - i, 128), so every index is a distinct colour.
        for (i in 0 until 256) { out.write(i); out.write(255 - i); out.write(128) }
        for (f in 0 until frames) {
            // Graphic control extension with a delay of 10 hundredths of a second per frame and no
            // transparency.
            out.write(byteArrayOf(0x21, 0xF9.toByte(), 4, 0)); short(10); out.write(0); out.write(0)
            // Image descriptor covering the whole canvas with no local table, then LZW minimum
            // code size 8: clear is 256, end is 257, and literal codes are the pixel indexes.
            out.write(0x2C); short(0); short(0); short(size); short(size); out.write(0); out.write(8)
            val data = ByteArrayOutputStream()
            var bits = 0L; var count = 0
            // Packs 9-bit codes least significant bit first, writing out whole bytes and carrying
            // the leftover bits.
            fun code(c: Int) { bits = bits or (c.toLong() shl count); count += 9; while (count >= 8) { data.write((bits and 0xFF).toInt()); bits = bits shr 8; count -= 8 } }
            for (p in 0 until size * size) {
                // After a clear, the decoder adds one table entry for each later code. 254 codes
                // give 253 entries, so the next code reaches 258 + 253 = 511 and never the 512
                // that would widen codes to 10 bits.
                if (p % 254 == 0) code(256)
                // A diagonal gradient, (x + y) / 4, moved by 10 palette steps per frame so each
                // frame differs. The & 0xFF wraps values past 255.
                code(((p % size + p / size + f * 40) / 4) and 0xFF)
            }
            // End code, then any leftover bits padded into one last byte.
            code(257); if (count > 0) data.write(bits.toInt() and 0xFF)
            val bytes = data.toByteArray()
            // Data sub-blocks hold at most 255 bytes each, behind a length byte. The zero written
            // after them ends the image.
            for (start in bytes.indices step 255) { val n = minOf(255, bytes.size - start); out.write(n); out.write(bytes, start, n) }
            out.write(0)
        }
        // 0x3B is the GIF trailer.
        out.write(0x3B)
        file.writeBytes(out.toByteArray())
    }

    /**
     * Reads four bytes as a little-endian 32-bit value, the byte order RIFF uses for sizes.
     */
    private fun le32(b: ByteArray, at: Int) = (b[at].toInt() and 0xFF) or ((b[at + 1].toInt() and 0xFF) shl 8) or
        ((b[at + 2].toInt() and 0xFF) shl 16) or ((b[at + 3].toInt() and 0xFF) shl 24)

    // the chunk names of a RIFF/WEBP file, after checking its header
    private fun webpChunks(file: File): List<String> {
        val b = file.readBytes()
        assertEquals("RIFF", String(b, 0, 4))
        // The RIFF size counts everything after the first eight bytes.
        assertEquals(b.size - 8, le32(b, 4))
        assertEquals("WEBP", String(b, 8, 4))
        val chunks = ArrayList<String>()
        var pos = 12
        while (pos + 8 <= b.size) {
            // Each chunk is a four-character name followed by a size. An odd size is followed by
            // one pad byte, so a 7-byte chunk moves pos by 8 + 7 + 1 = 16.
            chunks.add(String(b, pos, 4)); val n = le32(b, pos + 4); pos += 8 + n + (n and 1)
        }
        return chunks
    }

    /**
     * An absolute, animated sticker whose basePath is a remote URL. packIdentifier "tenor" names
     * the folder the source file is written to.
     */
    private fun animatedSticker() = Sticker("cat.gif", ArrayList()).apply {
        packIdentifier = "tenor"; basePath = "https://media.example/cat.gif"; absolute = true; animated = true
    }

    @Test
    fun oneAnimatedStickerBecomesAnAnimatedWebpUnderTheLimitInANewPack() {
        // WhatsApp reads the provider: this creates it and its pack list
        RuntimeEnvironment.getApplication().contentResolver.query(android.net.Uri.parse(
            "content://emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider/metadata"), null, null, null, null)?.close()
        val host = Robolectric.buildActivity(StickerDetailActivity::class.java).get()
        val source = File(FilePaths.packDir("tenor"), "cat.gif").apply { parentFile!!.mkdirs() }
        writeGif(source, 512, 4)
        // At 512×512, each frame is about 262144 codes of 9 bits, roughly 295 KB. Four frames
        // therefore come well above 512000 bytes, and the encoder has to shrink them.
        assertTrue(source.length() > 512000)
        val sticker = animatedSticker()
        val fragment = StickerPackPrepareFragment()
        fragment.activity = host
        fragment.binding = LayoutAddToWhatsappBinding.inflate(host.layoutInflater)
        fragment.argPack = TemplateConfig().apply { identifier = "tenor"; name = "Cat"; animatedStickerPack = true; fromStorage = true; addItem(sticker) }
        fragment.currentSticker = sticker
        fragment.stickerPack = TemplateConfig().apply {
            fallbackName = "tenor"; identifier = "tenor_0"; name = "Cat"; animatedStickerPack = true; fromStorage = true; addItem(sticker.clone())
        }
        fragment.finished = true
        val stop = java.util.concurrent.atomic.AtomicReference<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // A worker-thread failure would otherwise go to the default handler. Recording it lets
        // waitFor end early and lets the test check where the run stopped. The earlier handler is
        // put back after waiting.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> stop.set(e) }
        fragment.getEditor().listener = RecorderCallback(fragment)
        fragment.lifecycleScope.launch(block = EventStore(fragment))
        // the decode thread of an earlier sheet is still running
        app.utils.AppUtils.thread = Thread { Thread.sleep(1000) }.apply { start() }
        fragment.startVideoEncode()

        // Waits up to 60 seconds for either a worker thread to throw or a start-for-result to be
        // recorded.
        waitFor(60) { stop.get() != null || shadowOf(host).peekNextStartedActivityForResult() != null }
        Thread.setDefaultUncaughtExceptionHandler(handler)
        // re-encoded in place: an animated WebP of the GIF's four frames, under the 500 KB the code allows
        val chunks = webpChunks(source)
        assertEquals(listOf("VP8X", "ANIM"), chunks.take(2))
        assertEquals(4, chunks.count { it == "ANMF" })
        // 512000 bytes is 500 × 1024, the 500 KB limit.
        assertTrue(source.length() <= 512000)
        // Byte 20 is the VP8X flags byte (the chunk starts at 12, plus its 8-byte header). 0x02 is
        // the WebP animation flag.
        assertEquals(0x02, source.readBytes()[20].toInt() and 0x02)
        // copied into the user pack and padded to three
        val packDir = File(FilePaths.packDir(fragment.stickerPack.identifier))
        // The copy takes the pack's fallbackName as a prefix and matches the re-encoded source
        // byte for byte.
        assertArrayEquals(source.readBytes(), File(packDir, "tenor_cat.gif").readBytes())
        assertEquals(3, fragment.stickerPack.items.size)
        // the padding sticker's asset name is a hidden string ("" here): the pack stops before its tray icon and
        // publishing (both run in aFullPack... and StickerDetailTest.addPublishes...)
        assertTrue(stop.get() is java.io.FileNotFoundException)
        assertTrue(stop.get().stackTrace.any { it.methodName == "preparePackDirectory" })
        // No enable-pack intent was started, because the run ended before publishing.
        assertEquals(null, shadowOf(host).nextStartedActivityForResult)
    }

    @Test
    fun aFullPackKeepsTheNewStickerFirstAndThirtyInAll() {
        val host = Robolectric.buildActivity(StickerDetailActivity::class.java).get()
        // The new sticker sits in the cats folder, which is also the fallbackName its copy is
        // prefixed with.
        File(FilePaths.packDir("cats"), "new.webp").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2000)) }
        val packDir = File(FilePaths.packDir("user_1")).apply { mkdirs() }
        // Thirty-two stickers already fill the user pack, so together with the new one there are
        // 33 candidates.
        for (i in 0 until 32) File(packDir, "s$i.webp").writeBytes(ByteArray(100))
        val pack = TemplateConfig().apply { fallbackName = "cats"; identifier = "user_1"; addItem(Sticker("new.webp", ArrayList())) }
        // preparePackDirectory is private, so it is reached by reflection. It is called on a fresh
        // fragment, with the detail activity as the context.
        val prepare = StickerPackPrepareFragment::class.java
            .getDeclaredMethod("preparePackDirectory", Context::class.java, TemplateConfig::class.java)
            .apply { isAccessible = true }
        var prepared: Any? = null
        // on a worker thread, as prepareStickerPack runs it (the tray icon is drawn through Glide's blocking get)
        Thread { prepared = prepare.invoke(StickerPackPrepareFragment(), host, pack) }.apply { start(); join() }
        assertEquals(true, prepared)
        // The 33 candidates are cut to 30, and the new sticker, copied as cats_new.webp, stays at
        // the front.
        assertEquals(30, pack.items.size)
        assertEquals("cats_new.webp", pack.items[0].imageFile)
        // The tray icon is written into the pack folder itself.
        assertTrue(File(packDir, "icon.png").length() > 0)
    }

    @Test
    fun absoluteStickersKeepTheirSourceAcrossParcelsAndClones() {
        val sticker = animatedSticker().apply { disabled = true; size = 3 }
        val parcel = Parcel.obtain()
        sticker.writeToParcel(parcel, 0)
        // Writing leaves the position at the end, so rewinding lets createFromParcel read from the
        // start.
        parcel.setDataPosition(0)
        val read = Sticker.CREATOR.createFromParcel(parcel)
        assertEquals(listOf(true, true), listOf(read.absolute, read.disabled))
        parcel.recycle()
        // The clone is checked separately from the parcel, and its check includes size.
        val copy = sticker.clone()
        assertEquals(listOf(true, true, 3L), listOf(copy.absolute, copy.disabled, copy.size))
    }

    @Test
    fun frameLoaderReportsDoneAfterItsFrames() {
        val gif = File(FilePaths.packDir("tenor"), "two.gif").apply { parentFile!!.mkdirs() }
        // Two small 32×32 frames keep the decode quick.
        writeGif(gif, 32, 2)
        // Callbacks arrive on the loader's thread, so the list is synchronized.
        val events = java.util.Collections.synchronizedList(ArrayList<String>())
        val loader = AnimatedFrameLoader(RuntimeEnvironment.getApplication())
        loader.uri = android.net.Uri.fromFile(gif)
        loader.callback = object : AnimatedFrameLoader.FrameCallback {
            override fun onError(exception: Exception) { events.add("error") }
            override fun onFrame(frameTimeMillis: Long, frame: android.graphics.Bitmap) { events.add("frame") }
            override fun onProgress(duration: Long) { events.add("progress") }
            override fun onDone() { events.add("done") }
        }
        // The loader runs on its own thread, and join waits up to 30 seconds for it to finish.
        Thread(loader).apply { start(); join(30000) }
        // Expected order: one onFrame per GIF frame, a single progress report, then done, with no
        // error.
        assertEquals(listOf("frame", "frame", "progress", "done"), events)
    }

    // the preview as onViewCreated leaves it (multi mode: the pack's own files)
    private fun preview(host: AppCompatActivity, pack: TemplateConfig): Pair<StickerPreviewFragment, LayoutStickerPreviewBinding> {
        val fragment = StickerPreviewFragment()
        val binding = LayoutStickerPreviewBinding.inflate(host.layoutInflater)
        fragment.activity = host
        fragment.binding = binding
        fragment.pack = pack
        fragment.sticker = pack.items[0]
        // Multi mode shares from the pack's own folder.
        fragment.multiMode = true
        return fragment to binding
    }

    @Test
    fun shareStopsAtItsHiddenAuthorityWhileTheAppFileProviderServesTheSticker() {
        val app = RuntimeEnvironment.getApplication()
        // Bytes 0..2999 run through every byte value several times, so content read back in the
        // wrong order would fail the comparison.
        val bytes = ByteArray(3000) { it.toByte() }
        File(FilePaths.packDir("cats"), "1.webp").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        val pack = TemplateConfig().apply { identifier = "cats"; name = "Cats"; addItem(Sticker("1.webp", ArrayList())) }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val (fragment, binding) = preview(host, pack)
        // the preview names its FileProvider authority with a hidden string, "" in this build
        assertThrows(IllegalArgumentException::class.java) { fragment.onClick(binding.ivShare) }
        // the app's provider, under the authority the app builds (packageName + AppUtils.basePath)
        val uri = com.evlalor.emojigif.appdata.FileProvider.getUriForFile(
            app, app.packageName + AppUtils.basePath, File(FilePaths.packDir("cats"), "1.webp"))
        assertEquals("content", uri.scheme)
        // The sticker is read back through the content resolver from the app's FileProvider.
        assertArrayEquals(bytes, app.contentResolver.openInputStream(uri)!!.use { it.readBytes() })

        // one downloaded sticker (single mode) is shared from the folder it was downloaded to, not the pack's
        val single = animatedSticker()
        // The file exists only under the sticker's packIdentifier folder, not under the pack
        // identifier tenor_gif.
        File(FilePaths.packDir(single.packIdentifier), single.imageFile).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
        fragment.pack = TemplateConfig().apply { identifier = "tenor_gif"; addItem(single) }
        fragment.sticker = single
        fragment.multiMode = false
        assertThrows(IllegalArgumentException::class.java) { fragment.onClick(binding.ivShare) }
    }

    @Test
    fun addOpensTheInstallPromptOrThePrepareSheet() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setContentView(ActivityStickerDetailBinding.inflate(host.layoutInflater).root)
        val pack = TemplateConfig().apply { identifier = "cats"; name = "Cats"; addItem(Sticker("1.webp", ArrayList())) }
        val (fragment, binding) = preview(host, pack)
        fragment.onClick(binding.llAddToWhatsapp)
        // Idling runs the pending fragment transaction, so the dialog appears in the manager.
        shadowOf(Looper.getMainLooper()).idle()
        // With WhatsApp not installed, the click shows the install prompt instead.
        assertTrue(host.supportFragmentManager.fragments.any { it is ActionDialogFragment })
        // WhatsApp present (its package name is a hidden string, "" here): the prepare sheet, which stops at its binding lookup
        shadowOf(host.packageManager).installPackage(PackageInfo().apply {
            packageName = ""; applicationInfo = ApplicationInfo().apply { packageName = ""; enabled = true }
        })
        fragment.onClick(binding.llAddToWhatsapp)
        // The sheet is added, and then its binding lookup throws while the looper creates it, so
        // it is still found in the manager afterwards.
        assertThrows(RuntimeException::class.java) { shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(host.supportFragmentManager.fragments.any { it is StickerPackPrepareFragment })
    }
}

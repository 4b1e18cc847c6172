package legacy

import adapter.HomePackAdapter
import android.app.Dialog
import android.os.Looper
import android.os.Message
import android.widget.ProgressBar
import android.widget.TextView
import app.download.DownloadListener
import app.download.DownloadManager
import app.model.SectionItem
import app.prefs.PreferenceHelper
import app.sticker.pack.TemplateConfig
import app.util2.ToastHelper
import com.evlalor.emojigif.activity.MainActivity
import com.evlalor.emojigif.activity.StickerDetailActivity
import com.evlalor.emojigif.vm.MainViewModel
import emojigif.lovestickers.wasticker.gifsticker.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import repository.StickerRepository
import security.IntegrityError
import settings.AppSettings
import stickers.StickerServerStandIn
import viewmodel.DownloadClickListener

// The older home screen (MainActivity). It stops at its start (BaseBindingActivity's binding lookup by a
// hidden name) and at its integrity checks, so the tests start behind them: the screen as onCreate would have left it.
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = StickerServerStandIn().start()
    private val serverUrl = AppSettings.serverUrl

    @After
    fun stop() {
        server.close()
        AppSettings.serverUrl = serverUrl
        StickerRepository.getInstance().sectionItems.clear()
    }

    private fun home(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        activity.mViewModel = MainViewModel()
        return activity
    }

    // a remote pack of the catalogue as the repository holds it (folder "2" of the stand-in server: a GIF pack)
    private fun remotePack(): SectionItem = SectionItem().apply {
        config = TemplateConfig(2, "2", "Two", "", "icon.png", "", "", "", "", 5L, false, true).apply { fromStorage = true }
        id = "2"
        downloadUrl = "packs/2.zip"
        StickerRepository.getInstance().sectionItems.add(this)
    }

    private fun downloaded(id: String): Int? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (DownloadManager.getInstance().taskStates[id] == -1) return -1
            Thread.sleep(20)
        }
        return DownloadManager.getInstance().taskStates[id]
    }

    @Test
    fun screenStopsAtItsStartAndARefreshStopsAtItsCheck() {
        assertThrows(RuntimeException::class.java) { Robolectric.buildActivity(MainActivity::class.java).create() }
        // the catalogue's refresh (message 209) reaches the screen, whose merge sits behind guardrefresh
        val activity = home()
        val repository = StickerRepository.getInstance()
        repository.listeners.add(activity)
        val catalogue = JSONObject().put("sections", JSONArray().put(JSONObject().put("", "2").put("downloadUrl", "packs/2.zip")))
        repository.handler.sendMessage(Message.obtain(repository.handler, 209, catalogue))
        try {
            assertThrows(IntegrityError::class.java) { shadowOf(Looper.getMainLooper()).idle() }
        } finally {
            repository.listeners.remove(activity)
        }
        assertEquals(2, repository.sectionItems.last().config.type)
    }

    @Test
    fun packClicksOpenTheDetailOfLocalAndDownloadedCurrentPacksAndOtherwiseTheDownload() {
        AppSettings.serverUrl = server.url
        ToastHelper.currentToast = null
        val activity = home()
        // a bundled pack opens its detail
        val bundled = TemplateConfig(1, "cats", "Cats", "me", "icon.png", "", "", "", "", 1L, false, false)
        activity.onItemClick(HomePackAdapter(arrayListOf(bundled), false), 0)
        assertEquals(StickerDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // a remote pack not downloaded goes to the download dialog, which stops at its integrity check
        val item = remotePack()
        val row = HomePackAdapter(arrayListOf(item.config), true)
        assertThrows(IntegrityError::class.java) { activity.onItemClick(row, 0) }

        // downloaded (the dialog's button), and its version stored as onFinish stores it: the click goes to the
        // pack's cached list, which names its record file by a hidden name, so it ends in the not-found toast
        DownloadClickListener(item).onClick(null)
        assertEquals(-1, downloaded("2"))
        PreferenceHelper.getPrefs(activity).edit().putLong("CloudPackageVersion_2", 5L).apply()
        activity.onItemClick(row, 0)
        assertEquals(activity.getString(R.string.createsticker_not_exists, "2"), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        // a stale version goes to the download again
        PreferenceHelper.getPrefs(activity).edit().putLong("CloudPackageVersion_2", 4L).apply()
        assertThrows(IntegrityError::class.java) { activity.onItemClick(row, 0) }
    }

    @Test
    fun aPackDownloadStartsOnceAndItsProgressShowsInItsDialog() {
        AppSettings.serverUrl = server.url
        val activity = home()
        val vm = activity.mViewModel
        val item = remotePack()
        val dialog = Dialog(activity, R.style.gt).apply { setContentView(R.layout.au) }
        vm.dialogMap["2"] = dialog
        val progress = mutableListOf<Int>()
        val listener = object : DownloadListener {
            override fun onProgress(value: Int, materialId: String?) {
                progress.add(value)
                vm.updateProgress(value, materialId!!)
            }
        }
        DownloadManager.getInstance().addListener(listener)
        try {
            // the dialog starts the download and its button would start it again: one fetch
            DownloadClickListener.download(item)
            DownloadClickListener(item).onClick(null)
            assertEquals(-1, downloaded("2"))
        } finally {
            DownloadManager.getInstance().listeners.remove(listener)
        }
        assertEquals(1, server.requests.count { it == "/packs/2.zip" })
        assertEquals(progress.last(), vm.getProgress("2"))
        assertEquals(progress.last(), dialog.findViewById<ProgressBar>(R.id.ky)!!.progress)
        assertTrue(dialog.findViewById<TextView>(R.id.p9)!!.text.startsWith(progress.last().toString()))
    }
}

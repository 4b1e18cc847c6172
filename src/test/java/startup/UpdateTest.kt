/*
 * Runs the update check end to end. It points AppSettings at the server started by
 * UpdateServerStandIn, sets the installed version code and calls UpdateCheckService.check. It then
 * reads back the JSON, the version and the post time that were stored in PrefsHelper's
 * preferences. The stored fields then feed showUpdateDialog, and pressing its negative button is
 * expected to add one to update_later_count.
 */
package startup

import analytics.PrefsHelper
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import config.AppController
import dialog.showUpdateDialog
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import service.UpdateCheckService
import settings.AppSettings
import update.UpdateConfig
import update.UpdateServerStandIn

/** The update check fetches the update info from the update server (stand-in) and the prompt shows it. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val server = UpdateServerStandIn().start()

    @After
    fun stop() = server.close()

    @Test
    fun updateInfoIsFetchedStoredAndShown() {
        val context = RuntimeEnvironment.getApplication()
        AppSettings.serverUrl = server.url
        // 22301 is sent as the version=22301 query parameter and stored as update_version; the
        // answer names 22400 as update_ver.
        UpdateConfig.appVersionCode = 22301
        AppController.init(context)
        // The preferences are read right after this call without idling the looper, so check is
        // expected to have finished its request and writes when it returns.
        UpdateCheckService.check(context)

        val prefs = PrefsHelper.get(context)
        val info = JSONObject(prefs.getString("updateinfoCode", "")!!)
        assertEquals(22400, info.getInt("update_ver"))
        assertEquals(22301, prefs.getInt("update_version", 0))
        assertTrue(prefs.getLong("last_post_time", 0) > 0)
        // single() also requires that exactly one request reached the server.
        assertTrue(server.requests.single().contains("version=22301"))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val dialog = showUpdateDialog(activity, info.getString("url_market"), info.getString("title"), info.getString("info"), 22400, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(info.getString("info"), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // The negative button is the later choice; update_later_count going from 0 to 1 shows it
        // was recorded.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, prefs.getInt("update_later_count", 0))
    }
}

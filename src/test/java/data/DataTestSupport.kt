/*
 * Holds the set-up that the data tests share. reset empties the repository and download manager
 * singletons, which otherwise keep state between tests, and records the active network. online
 * then uses the connectivity shadow to remove that network or restore exactly that one, and
 * idleUntil runs the main looper until a condition holds.
 */
package data

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import app.download.DownloadManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.StickerRepository

/** Shared set-up of the data tests: a fresh repository and download manager, the network switch, waiting. */
internal object DataTestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * The network that was active at reset. If it is null, online(true) also leaves the device
     * offline.
     */
    private var network: NetworkInfo? = null

    fun reset() {
        val repository = StickerRepository.getInstance()
        repository.sectionItems.clear()
        repository.defaultList.clear()
        repository.packs.clear()
        repository.listeners.clear()
        repository.requesting.set(false)
        val manager = DownloadManager.getInstance()
        manager.listeners.clear()
        manager.taskStates.clear()
        manager.isCancelled = false
        network = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
    }

    fun online(on: Boolean) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(if (on) network else null)
    }

    /** Runs the main looper (Retrofit and the repository answer there) until [done] holds. */
    fun idleUntil(done: () -> Boolean) {
        // At most 500 rounds of about 20 ms each, so a wait fails after roughly ten seconds plus
        // the idle time.
        repeat(500) {
            // Idling runs every task already posted to the main looper before done is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}

/*
 * Carries out one deferred call chosen by type. With 0, it builds an ImageSaver request from a
 * Source and hands it with a Callback to a MyImageWorker. Any other value sends two strings
 * through an AnalyticsTracker. The target and arguments are untyped, so a mismatch only shows up
 * as a ClassCastException when run executes.
 */
package app.worker

import app.analytics.AnalyticsTracker
import app.imaging.Callback
import app.imaging.ImageSaver
import app.imaging.Source
import app.diagnostics.StringUtils
import app.util.PathUtils
import pc.b_2

class TaskRunnable(
    val target: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val type: Int
) : Runnable {
    override fun run() {
        // Every type other than 0 takes the tracker path.
        when (type) {
            0 -> {
                val worker = this.target as MyImageWorker
                val builder = ImageSaver.newBuilder()
                builder.setSource(this.arg1 as Source)
                worker.handleRequest(builder, this.arg2 as Callback)
            }
            else -> {
                val tracker = this.target as AnalyticsTracker
                val first = this.arg1 as String
                val second = this.arg2 as String
                try {
                    // Sends both values over the tracker's message channel
                    b_2<Any?>(
                        tracker.messenger,
                        StringUtils.decodeText("", ""),
                        AnalyticsTracker.codec,
                        null
                    ).a(listOf(first, second), PathUtils())
                } catch (e: Exception) {
                    // Send failures are printed and swallowed; the casts above sit outside the
                    // try, so their exceptions still propagate.
                    e.printStackTrace()
                }
            }
        }
    }
}

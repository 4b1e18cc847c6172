/*
 * Acts as a short-lived screen that tries to show a full-screen ad through the shared
 * DelegatingAdPlacement and then closes itself. onCreate closes at once when the configured wait
 * is zero or less; otherwise it installs a callback on DelegatingAdPlacement.delegate. onResume
 * either shows an ad that is already available or starts a load plus a timeout coroutine kept in
 * job. The load callback, the load failure or the timeout each end the activity, and onDestroy
 * clears the delegate so the shared placement stops calling into it.
 */
package com.evlalor.emojigif.activity

import android.content.Context
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads3.DelegatingAdPlacement
import callback.AdEventCallback
import com.evlalor.emojigif.analytics.EventName
import emojigif.lovestickers.wasticker.gifsticker.R
import fe.BackAdConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.diagnostics.StringUtils
import app.utils.AppUtils
import app.util2.LanguageManager

class BackActivity : AppCompatActivity() {

    private var job: Job? = null

    /**
     * Reset at the end of onCreate, so load times are measured from that point rather than from
     * construction.
     */
    private var startTime: Long = System.currentTimeMillis()

    /**
     * Buckets the elapsed seconds into six ranges with upper bounds at 1, 2, 3, 4 and 5 seconds,
     * and logs the bucket label as an AOLoadTime event; for example 2.4 falls in the (2, 3]
     * bucket.
     */
    fun reportLoadTime(time: Float) {
        val timeRange = when {
            time <= 1.0F -> StringUtils.decodeText("", "")
            time > 1.0F && time <= 2.0F -> StringUtils.decodeText("", "")
            time > 2.0F && time <= 3.0F -> StringUtils.decodeText("", "")
            time > 3.0F && time <= 4.0F -> StringUtils.decodeText("", "")
            time > 4.0F && time <= 5.0F -> StringUtils.decodeText("", "")
            else -> StringUtils.decodeText("", "")
        }
        AppUtils.logFirebaseEvent(
            this, EventName.AOLoadTime, timeRange
        )
    }

    /**
     * Read from BackAdConfig on first access only, and used both as the on/off switch in onCreate
     * and as the timeout length in onResume.
     */
    private val delayMillis = AppUtils.createLazy { BackAdConfig.waitMillis().toLong() }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun attachBaseContext(newBase: Context) {
        val index = LanguageManager.getSavedLanguageIndex()
        val context = LanguageManager.createLocalizedContext(newBase, index)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val delay = delayMillis.value
        // A wait of zero or less turns the screen off: it closes before any layout or ad callback
        // is set up.
        if (delay <= 0) {
            finish()
            return
        }
        setContentView(R.layout.a2)
        DelegatingAdPlacement.delegate = object : AdEventCallback() {
            override fun onAdLoaded(context: Context) {
                // Stops the timeout so it cannot finish the activity a second time after the ad
                // has been shown.
                job?.cancel()

                // An ad that arrives while paused or finishing is not shown here; the next
                // onResume finds it available and shows it then.
                if (isFinishing || lifecycle.currentState < Lifecycle.State.RESUMED
                ) return

                DelegatingAdPlacement.showAd(this@BackActivity)
                reportLoadTime((System.currentTimeMillis() - startTime) / 1000f)
                finish()
            }

            override fun onAdLoadFailed(error: String?) {
                AppUtils.logFirebaseEvent(
                    this@BackActivity,
                    EventName.AOLoadTime,
                    StringUtils.decodeText("", "")
                )
                job?.cancel()
                finish()

            }

        }
        // Back sends the whole task to the background instead of finishing this screen, so the
        // pending ad flow is left in place.
        onBackPressedDispatcher.addCallback {
            moveTaskToBack(
                true
            )
        }

        startTime = System.currentTimeMillis()
    }

    override fun onDestroy() {
        DelegatingAdPlacement.delegate = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // Cancelling on pause keeps the timeout from finishing the activity while it is in the
        // background; onResume starts a fresh one.
        job?.cancel()

    }

    override fun onResume() {
        super.onResume()
        job?.cancel()
        val placement = DelegatingAdPlacement
        if (placement.isAdAvailable()) {
            reportLoadTime((System.currentTimeMillis() - startTime) / 1000f)
            placement.showAd(this)
            finish()
        } else {
            placement.loadAd(this)
            // After the configured wait the activity finishes whether or not an ad arrived; when
            // none arrived the delegate is cleared first, so a late onAdLoaded no longer reaches
            // this finishing activity.
            job = lifecycleScope.launch {
                delay(delayMillis.value)
                if (!DelegatingAdPlacement.isAdAvailable()) {
                    AppUtils.logFirebaseEvent(
                        this@BackActivity,
                        EventName.AOLoadTime,
                        StringUtils.decodeText("", "")
                    )
                    DelegatingAdPlacement.delegate = null
                }
                finish()
            }
        }
    }
}

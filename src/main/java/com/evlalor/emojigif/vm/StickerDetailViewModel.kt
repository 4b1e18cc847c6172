/*
 * Builds and shows a star-rating dialog. showRateDialog first runs two integrity checks, each of
 * which can call its checker's fail(). It then sets RateOptions from the device language and the
 * app's RTL flag, and stops if the isRated preference is set. Otherwise it wires five star views,
 * the rate button and the dialog into one RatingController. RateEventTracker passes each rating
 * event to AppUtils.logSelectContent under AppRate_new.
 */
package com.evlalor.emojigif.vm

import android.app.Dialog
import android.content.pm.ApplicationInfo
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import core.DensityUtils
import core.Logger
import app.guard.AppCheck
import app.prefs.PreferenceHelper
import listener.RateEventListener
import options.RateOptions
import app.rating.CancelTrackListener
import app.rating.EmptyDismissListener
import app.rating.RateButtonListener
import app.rating.RatingController
import app.diagnostics.StringUtils
import app.utils.AppUtils
import app.verify.ResourceIntegrityChecker
import com.evlalor.emojigif.rate.view.StarCheckView
import com.evlalor.emojigif.rate.view.StarRatingAnimator
import emojigif.lovestickers.wasticker.gifsticker.R
import java.util.Arrays
import java.util.Locale

open class StickerDetailViewModel : BaseViewModel() {

    val logTag: String = StringUtils.decodeText("", "")

    /**
     * Returns without showing anything or tracking Show when isRated is already true; exceptions
     * while building the dialog are printed, and the dialog may then not appear.
     */
    fun showRateDialog(activity: AppCompatActivity) {
        // Compare a slice of the verification text with the expected bytes; fail() does not return
        try {
            // Same scheme as MainViewModel.openStickerDetail, with the slice 1368 to 1399, again
            // 31 characters: a random prefix on even milliseconds, full equality on odd ones, and
            // any exception also fails.
            val signature = AppCheck.getVerificationText(activity).substring(1368, 1399)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = AppCheck.random.nextInt(actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    AppCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                AppCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppCheck.fail()
        }
        // Same check against a second verification source
        try {
            // Slice 1118 to 1149 of ResourceIntegrityChecker's text is checked the same way; both
            // checks run, in this order, before any dialog work.
            val signature = ResourceIntegrityChecker.getVerificationText(activity).substring(1118, 1149)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = ResourceIntegrityChecker.random.nextInt(actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    ResourceIntegrityChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                ResourceIntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ResourceIntegrityChecker.fail()
        }
        Logger.log(logTag, StringUtils.decodeText("", ""))

        // Every field set here is set again below; only mIsRTL, mIgnoreNativeRating and
        // mGooglePlayUrl change value.
        val rateOptions = RateOptions().apply {
            mIsRTL = false
            mIgnoreNativeRating = false
            mUseCustomBackground = false
            mClosePopupAfterFavorite = false
            mGooglePlayUrl = ""
            mGooglePlayPackageName = "com.android.vending"
        }
        var isRtlLanguage: Boolean
        try {
            // Arabic, Hebrew under its legacy code iw, Persian and Urdu count as right-to-left; if
            // reading the locale fails, the method falls back to left-to-right.
            val language = activity.resources.configuration.locale.language.lowercase(Locale.getDefault())
            isRtlLanguage = language == "ar" || language == "iw" || language == "fa" || language == "ur"
        } catch (e: Throwable) {
            e.printStackTrace()
            isRtlLanguage = false
        }
        rateOptions.apply {
            mIsRTL = isRtlLanguage
            // mIgnoreNativeRating is true when the app's manifest declares RTL support with
            // FLAG_SUPPORTS_RTL; below, it decides whether the stars are reversed by hand.
            mIgnoreNativeRating = (activity.applicationInfo.flags and ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL
            mClosePopupAfterFavorite = false
            mUseCustomBackground = false
            mGooglePlayUrl = "https://play.google.com/store/apps/details?id=${activity.packageName}"
            mGooglePlayPackageName = "com.android.vending"
        }
        activity.resources.getString(R.string.rateit_rate_now_no)

        val eventTracker = RateEventTracker(activity)
        val ratingController = RatingController()
        ratingController.rating = 0

        try {
            if (PreferenceHelper.getPrefs(activity).getBoolean("isRated", false)) {
                return
            }

            // Show is tracked only for dialogs that are actually built, after the isRated check.
            eventTracker.trackRateEvent("Show", "")

            val dialog = Dialog(activity, R.style.h5)
            val view = LayoutInflater.from(activity).inflate(R.layout.bw, null)

            view.apply {
                // For RTL languages, two views are mirrored horizontally with scaleX -1.
                if (rateOptions.mIsRTL) {
                    findViewById<ImageView>(R.id.m7)!!.scaleX = -1f
                    findViewById<View>(R.id.ih)!!.scaleX = -1f
                }

                ratingController.icon = findViewById(R.id.m6)
                ratingController.layout = findViewById(R.id.ig)
                ratingController.label = findViewById(R.id.mh)
                findViewById<TextView>(R.id.ma)

                if (rateOptions.mUseCustomBackground) {
                    setBackgroundResource(R.drawable.fo)
                }

                // The rate button starts disabled, and both it and its layout start at half
                // opacity.
                ratingController.label.apply {
                    isEnabled = false
                    alpha = 0.5f
                }
                ratingController.layout.apply {
                    alpha = 0.5f
                }

                ratingController.label.text = activity.getString(R.string.rateit_rate_now_rate).uppercase(Locale.getDefault())
                findViewById<TextView>(R.id.mb)!!.text = activity.getString(R.string.rateit_title, activity.getString(R.string.app_name))
                findViewById<TextView>(R.id.m_)

                ratingController.star1 = findViewById(R.id.mc)
                ratingController.star2 = findViewById(R.id.md)
                ratingController.star3 = findViewById(R.id.me)
                ratingController.star4 = findViewById(R.id.mf)
                ratingController.star5 = findViewById(R.id.mg)

                // One listener, built with the options and the tracker, serves all five stars.
                val starClickListener = ratingController.StarClickListener(rateOptions, eventTracker)
                ratingController.star1.setOnClickListener(starClickListener)
                ratingController.star2.setOnClickListener(starClickListener)
                ratingController.star3.setOnClickListener(starClickListener)
                ratingController.star4.setOnClickListener(starClickListener)
                ratingController.star5.setOnClickListener(starClickListener)

                dialog.setContentView(view)
                // Cancelling is tracked, dismissing goes to EmptyDismissListener, and the rate
                // button's clicks go to RateButtonListener with the controller, dialog, options
                // and tracker.
                dialog.setOnCancelListener(CancelTrackListener(eventTracker))
                ratingController.label.setOnClickListener(
                    RateButtonListener(ratingController, dialog, activity, rateOptions, eventTracker))
                dialog.setOnDismissListener(EmptyDismissListener())
                dialog.show()

                // The window is centred, moved by dpToPx(-30f) on y, and made as wide as the
                // screen less dpToPx(56f). For example, a 1080-pixel screen with 56f giving 168
                // pixels yields 912.
                dialog.window?.let { window ->
                    val layoutParams = window.attributes.apply {
                        y = DensityUtils.dpToPx(activity, -30f)
                        gravity = Gravity.CENTER
                    }
                    window.attributes = layoutParams
                    window.setLayout(DensityUtils.getScreenWidth(activity) - DensityUtils.dpToPx(activity, 56f), ViewGroup.LayoutParams.WRAP_CONTENT)
                }

                val stars = ArrayList<StarCheckView>()
                // Stars are listed in reverse only when the language is RTL and the app does not
                // declare RTL support; otherwise star1 to star5 keep their order.
                if (rateOptions.mIsRTL && !rateOptions.mIgnoreNativeRating) {
                    stars.add(ratingController.star5)
                    stars.add(ratingController.star4)
                    stars.add(ratingController.star3)
                    stars.add(ratingController.star2)
                    stars.add(ratingController.star1)
                } else {
                    stars.add(ratingController.star1)
                    stars.add(ratingController.star2)
                    stars.add(ratingController.star3)
                    stars.add(ratingController.star4)
                    stars.add(ratingController.star5)
                }
                ratingController.starRatingAnimator = StarRatingAnimator(stars)

                // The star animation is posted on the dialog's content view, so it begins 1200 ms
                // after the dialog is shown.
                postDelayed({
                    ratingController.startAnimation()
                }, 1200)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds each event name as eventType, then the text StringUtils.decodeText returns, then
     * action; with Show and an empty action, the name is Show followed by that text.
     */
    class RateEventTracker(@JvmField val activity: AppCompatActivity) : RateEventListener {
        override fun trackRateEvent(eventType: String, action: String) {
            val eventName = StringBuilder(eventType)
                .append(StringUtils.decodeText("", ""))
                .append(action)
                .toString()
            AppUtils.logSelectContent(activity, "AppRate_new", eventName)
        }
    }
}

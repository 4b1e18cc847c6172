/*
 * Handles clicks for two screens, chosen by kind. Kind 0 treats the target as a MainViewModel and
 * counts rapid taps. Any other value treats it as a MultilingualActivity: it saves the language
 * choice, compares two slices of the app signature, applies the locale, clears ad and session
 * state, and restarts into the sticker pack list.
 */
package ui

import android.content.Intent
import android.view.View
import app.ads3.AppOpenAdPlacement
import app.prefs.PreferenceHelper
import app.util2.LanguageManager
import app.utils.AppUtils
import com.evlalor.emojigif.activity.MultilingualActivity
import com.evlalor.emojigif.activity.StickerPackListActivity
import com.evlalor.emojigif.vm.MainViewModel
import integrity.IntegrityVerifier
import session.SessionManager
import signature.SignatureVerifier
import app.diagnostics.StringUtils
import java.util.Arrays

/**
 * kind must match the runtime type of target, or the cast in onClick throws ClassCastException.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val vm = target as MainViewModel
                val currentTime = System.currentTimeMillis()
                // A gap over one second restarts the count at 1, and quicker taps raise it until a
                // tap at 5 resets it to 0; starting a new burst, taps at 0, 200, 400, 600, 800 and
                // 1000 ms give 1, 2, 3, 4, 5, 0.
                if (currentTime - vm.lastUpdateTime > 1000) {
                    vm.updateCount = 1
                } else {
                    if (vm.updateCount >= 5) {
                        vm.updateCount = 0
                    } else {
                        vm.updateCount++
                    }
                }
                vm.lastUpdateTime = currentTime
            }
            else -> {
                val activity = target as MultilingualActivity
                PreferenceHelper.getPrefs(activity).edit().putBoolean("isLanguageSelected", true).apply()
                var langIndex = 0
                // Finds the index of the pending language's code in LanguageManager.languageCodes;
                // if no code matches, index 0 is used.
                for (lang in LanguageManager.languageCodes.toTypedArray()) {
                    val pendingLangCode = activity.languages[activity.pendingIndex].code
                    if (pendingLangCode == lang) {
                        langIndex = LanguageManager.languageCodes.toTypedArray().indexOf(lang)
                    }
                }
                // Compares part of the app signature with the expected value
                try {
                    // Takes a fixed 31-character slice of the signature string; a shorter string
                    // throws, and the catch treats that as tampering.
                    val signature = SignatureVerifier.getSignatureString(activity).substring(2312, 2343)
                    val actual = signature.toByteArray(Charsets.UTF_8)
                    val expected = "".toByteArray(Charsets.UTF_8)
                    // The clock's parity chooses between a byte-by-byte comparison up to a random
                    // index and a full array comparison.
                    if (System.currentTimeMillis() % 2 == 0L) {
                        val limit = SignatureVerifier.random.nextInt(actual.size / 2)
                        var i = 0
                        var result = 134217728
                        while (i <= limit) {
                            if (actual[i] != expected[i]) {
                                result = 16
                                break
                            }
                            i++
                        }
                        // result stays 134217728 (0x8000000) only when no byte differed, so any
                        // mismatch makes the xor nonzero and calls onTampered.
                        if ((result xor 0x8000000) != 0) {
                            SignatureVerifier.onTampered()
                        }
                    } else if (!Arrays.equals(expected, actual)) {
                        SignatureVerifier.onTampered()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    SignatureVerifier.onTampered()
                }
                // Second signature comparison against another slice
                try {
                    // Same check on a different slice, using IntegrityVerifier's string, random
                    // source and callback.
                    val signature = IntegrityVerifier.getSignatureString(activity).substring(1898, 1929)
                    val actual = signature.toByteArray(Charsets.UTF_8)
                    val expected = "".toByteArray(Charsets.UTF_8)
                    if (System.currentTimeMillis() % 2 == 0L) {
                        val limit = IntegrityVerifier.random.nextInt(actual.size / 2)
                        var i = 0
                        var result = 134217728
                        while (i <= limit) {
                            if (actual[i] != expected[i]) {
                                result = 16
                                break
                            }
                            i++
                        }
                        if ((result xor 0x8000000) != 0) {
                            IntegrityVerifier.onTampered()
                        }
                    } else if (!Arrays.equals(expected, actual)) {
                        IntegrityVerifier.onTampered()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    IntegrityVerifier.onTampered()
                }
                LanguageManager.createLocalizedContext(activity, langIndex)
                LanguageManager.applyLocale(activity, langIndex)
                val lastAdTimestamp = activity.lastAdShownAt
                // Logs an ad event only when an ad was shown less than a second before this click;
                // 0 means no ad was recorded.
                if (lastAdTimestamp != 0L && System.currentTimeMillis() - lastAdTimestamp < 1000) {
                    AppUtils.logAdEvent(activity, StringUtils.decodeText("", ""))
                }
                AppOpenAdPlacement.destroyAd(activity)
                // Clears the cached session after destroying the app-open ad, before the restart.
                SessionManager.Holder.cached = null

                val intent = Intent(activity, StickerPackListActivity::class.java)
                intent.putExtra(StringUtils.decodeText("", ""), true)
                // CLEAR_TOP removes activities above an existing sticker list instance, and
                // finish() then drops this screen.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}

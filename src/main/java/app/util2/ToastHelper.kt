/*
 * Shows toasts through one shared Toast object that is created on first use and then reused.
 * Repeats of the same text are dropped while they fall within the toast's display time. showToast
 * creates the toast from the application context and wraps its internal handler through
 * injectSafeHandler; after that it only changes the text and duration. The two Toast overloads
 * show a short toast with the app context.
 */
package app.util2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.StringRes
import app.diagnostics.StringUtils
import com.evlalor.emojigif.MyApp

object ToastHelper {
    /**
     * lastText and lastShowTime record the last text and when it was shown, and together with
     * currentTime they decide whether a repeat is shown.
     */
    var lastText: String? = null
    var currentToast: Toast? = null
    var lastShowTime: Long = 0
    var currentTime: Long = 0

    // Wraps the handler held by the toast's inner object in a SafeHandler
    @SuppressLint("SoonBlockedPrivateApi")
    fun injectSafeHandler(toast: Toast) {
        // Both field names come from decoded constants and are looked up by reflection; if either
        // is missing or inaccessible, the exception is printed and the toast keeps its own
        // handler.
        try {
            val tnField = Toast::class.java.getDeclaredField(StringUtils.decodeText("", ""))
            tnField.isAccessible = true
            val handlerField = tnField.type.getDeclaredField(StringUtils.decodeText("", ""))
            handlerField.isAccessible = true
            val tn = tnField[toast]
            handlerField[tn] = SafeHandler(handlerField[tn] as Handler)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun showToast(context: Context?, message: String, length: Int) {
        if (currentToast == null) {
            try {
                // With a null context nothing is shown and currentToast stays null, so the next
                // call tries to create it again.
                if (context != null) {
                    currentToast = Toast.makeText(context.applicationContext, message, length)
                    injectSafeHandler(currentToast!!)
                    currentToast?.show()
                    lastText = message
                    lastShowTime = System.currentTimeMillis()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            currentTime = System.currentTimeMillis()
            // Example with a short toast of text A shown at 0 ms: A again at 1500 ms is dropped,
            // while A at 2500 ms is shown and restarts the clock; a different text is always shown
            // at once.
            if (TextUtils.equals(message, lastText)) {
                // the length code (SHORT 0, LONG 1) as the time the toast stays: 2 s or 3.5 s
                if (currentTime - lastShowTime > (if (length == Toast.LENGTH_LONG) 3500 else 2000)) {
                    currentToast?.duration = length
                    currentToast?.show()
                    lastShowTime = currentTime
                }
            } else {
                lastText = message
                currentToast?.duration = length
                currentToast?.setText(message)
                currentToast?.show()
                lastShowTime = currentTime
            }
        }
    }

    fun Toast(@StringRes resource: Int) {
        AppUtils.basePath
        showToast(MyApp.getAppContext(), MyApp.getAppContext().resources.getString(resource), Toast.LENGTH_SHORT)
    }

    fun Toast(message: String) {
        AppUtils.basePath
        showToast(MyApp.getAppContext(), message, Toast.LENGTH_SHORT)
    }

}

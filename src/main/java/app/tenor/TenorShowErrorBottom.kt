/*
 * Opens the error bottom sheet on the Tenor screen for one failed image. It passes the error type
 * in the sheet's arguments under "errorType" and wires the retry and close callbacks.
 */
package app.tenor

import android.os.Bundle
import app.fragment.ErrorBottomSheet
import app.fragment.ErrorType
import app.fragment.FragmentUtils
import com.evlalor.emojigif.tenor.TenorActivity
import com.evlalor.emojigif.tenor.TenorActivity.Companion.handleImageClick
import com.evlalor.emojigif.tenor.model.MergeImage

class TenorShowErrorBottom(
    private val activity: TenorActivity,
    private val errorType: ErrorType,
    private val image: MergeImage
) {

    fun show() {
        val args = Bundle().apply {
            putSerializable("errorType", errorType)
        }
        // The cast expects showFragment to return the ErrorBottomSheet it shows; the callbacks are
        // attached only after that call.
        val errorBottom = FragmentUtils.showFragment(activity, ErrorBottomSheet::class.java, args) as ErrorBottomSheet
        // Retry reopens the same image through handleImageClick; close does nothing more.
        errorBottom.retryCallback = { activity.handleImageClick(image) }
        errorBottom.closeCallback = {  }
    }
}

/*
 * Gives screen view models an event bus the screen observes, the app context, one loading dialog
 * kept between calls, a retry card, and a static opener of the sticker preview for one sticker.
 */
package com.evlalor.emojigif.vm

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.diagnostics.StringUtils
import app.fragment.ErrorTipFragment
import app.fragment.FragmentUtils
import app.fragment.StickerPreviewFragment
import app.sticker.pack.TemplateConfig
import com.evlalor.emojigif.MyApp
import com.evlalor.emojigif.databinding.LayoutDialogSimpleLoadingBinding
import ui.BusEvent

open class BaseViewModel : ViewModel() {
    // the bus the screen (activity or fragment) observes
    @JvmField
    val events = MutableLiveData<BusEvent>()

    @JvmField
    val context: Context = MyApp.getAppContext()

    /**
     * Made on the first showLoading and tied to that activity's window.
     */
    @JvmField
    var loadingDialog: Dialog? = null

    fun showLoading(activity: Activity) {
        // Built once only: a later call with another activity still shows the first dialog.
        if (loadingDialog == null) {
            val dialog = Dialog(activity)
            dialog.setContentView(LayoutDialogSimpleLoadingBinding.inflate(activity.layoutInflater).root)
            // Back presses and outside taps do not dismiss it.
            dialog.setCancelable(false)
            loadingDialog = dialog
        }
        loadingDialog?.show()
    }

    // the "no network / retry" card over the screen; retry calls the listener
    fun showErrorTip(activity: AppCompatActivity, listener: ErrorTipFragment.RetryListener) {
        (FragmentUtils.showFragment(activity, ErrorTipFragment::class.java, null) as ErrorTipFragment).listener = listener
    }

    companion object {
        // shows one sticker of the pack in the preview (single mode)
        @JvmStatic
        fun submit(activity: AppCompatActivity, position: Int, config: TemplateConfig) {
            // Packs the config, the sticker position and false (single mode) under decoded keys
            // for the preview fragment.
            val bundle = Bundle()
            bundle.putParcelable(StringUtils.decodeText("", ""), config)
            bundle.putInt(StringUtils.decodeText("", ""), position)
            bundle.putBoolean(StringUtils.decodeText("", ""), false)
            FragmentUtils.showFragment(activity, StickerPreviewFragment::class.java, bundle)
        }
    }
}

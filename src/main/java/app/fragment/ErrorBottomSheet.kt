/*
 * Shows an error bottom sheet whose image and two text lines depend on an ErrorType argument, and
 * reports user choices through three optional callbacks set by the caller. onViewCreated runs the
 * security and tamper checks, wires clicks and picks the content. onClick either retries or
 * closes, removing the sheet from the host activity first. onDestroy reports teardown.
 */
package app.fragment

import android.os.Bundle
import android.view.View
import app.util2.ToastHelper
import app.util2.ViewUtils
import com.evlalor.emojigif.databinding.FragmentErrorBottomBinding
import emojigif.lovestickers.wasticker.gifsticker.R
import security.SecurityInit
import app.diagnostics.StringUtils
import tamper.TamperCheckM
import common.NetworkUtils
import ui.BusEvent
import com.evlalor.emojigif.vm.NoViewModel

class ErrorBottomSheet : BaseViewBindingFragment<FragmentErrorBottomBinding, NoViewModel, BusEvent>(), View.OnClickListener {

    /**
     * Not cleared after use, so it can fire on every connected retry tap that reaches it.
     */
    var retryCallback: (() -> Unit)? = null
    var closeCallback: (() -> Unit)? = null
    var destroyCallback: (() -> Unit)? = null

    override fun getLogTag(): String = StringUtils.decodeText("", "")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.d6 -> {
                // A NO_RETRY argument makes this branch do nothing, so the sheet stays open.
                if (arguments?.getSerializable(StringUtils.decodeText("", "")) == ErrorType.NO_RETRY) return

                // With a connection the sheet is removed before the callback runs; without one
                // only a toast is shown and the sheet stays.
                if (NetworkUtils.isConnected(context)) {
                    FragmentUtils.removeFragment(hostActivity, ErrorBottomSheet::class.java)
                    retryCallback?.invoke()
                } else {
                    ToastHelper.Toast(hostActivity.getString(R.string.jm))
                }
            }

            R.id.hd -> {
                FragmentUtils.removeFragment(hostActivity, ErrorBottomSheet::class.java)
                closeCallback?.invoke()
                // Cleared after the first call, so a repeated tap cannot run it again.
                closeCallback = null
            }
        }
    }

    override fun onEvent(data: BusEvent) {
    }

    override fun onDestroy() {
        super.onDestroy()

        destroyCallback?.invoke()
        // Cleared so a later destroy of the same instance does not report twice.
        destroyCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SecurityInit.check(hostActivity)

        TamperCheckM.check(hostActivity)

        with(binding) {
            ViewUtils.setClickListeners(this@ErrorBottomSheet, btnRetry, ivClose)

            // A missing argument, or one that is not an ErrorType, falls back to GENERAL.
            val errorType = arguments?.getSerializable(StringUtils.decodeText("", "")) as? ErrorType ?: ErrorType.GENERAL

            // Ordinal 0 splits a string resource on newlines, so "A\nB" gives message A and tip B,
            // while a text with no newline gives message A and the default tip.
            when (errorType.ordinal) {
                0 -> {
                    ivError.setImageResource(R.drawable.fj)
                    val tips = getString(R.string.jl).split("\n")
                    tvErrorMessage.text = tips.firstOrNull() ?: getString(R.string.error_title)
                    tvMessageTip.text = tips.getOrNull(1) ?: getString(R.string.error_tip)
                }

                1 -> {
                    ivError.setImageResource(R.drawable.fi)
                    tvErrorMessage.text = getString(R.string.error_title)
                    tvMessageTip.text = getString(R.string.error_tip)
                }
            }
        }
    }
}

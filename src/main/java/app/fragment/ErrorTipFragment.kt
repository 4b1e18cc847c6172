/*
 * Shows an error tip with retry and cancel actions. Clicks on the retry button, the cancel button
 * and the outside area all go to onClick, and any of them ends with the fragment removing itself
 * from the host activity. Retry first checks the network. When offline it only shows a toast and
 * the tip stays open; when online it calls the caller's listener and then removes the tip. The
 * listener is cleared when the view is destroyed, so it has to be set again for each shown
 * instance.
 */
package app.fragment

import android.os.Bundle
import android.view.View
import common.NetworkUtils
import app.util2.ToastHelper
import app.util2.ViewUtils
import com.evlalor.emojigif.databinding.LayoutErrorTipBinding
import com.evlalor.emojigif.vm.ErrorTipViewModel
import emojigif.lovestickers.wasticker.gifsticker.R
import java.io.Serializable
import ui.BusEvent

class ErrorTipFragment : BaseViewBindingFragment<LayoutErrorTipBinding, ErrorTipViewModel, BusEvent>(), View.OnClickListener {
    /**
     * Set by whoever shows the tip and nulled in onDestroyView, so the fragment does not keep the
     * callback once its view is gone.
     */
    var listener: RetryListener? = null

    override fun onEvent(event: BusEvent) {
    }

    override fun getLogTag(): String {
        return ""
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        val binding = getBinding()
        // The fragment is the single click handler for all three views; onClick tells them apart
        // by view id.
        ViewUtils.setClickListeners(
            this,
            binding.btnRetry,
            binding.btnCancel, binding.vOutside
        )
    }

    override fun onClick(v: View?) {
        val id = v?.getId()
        val binding = getBinding()
        if (id == binding.btnRetry.getId()) {
            // Offline: return before removal, so the user can tap retry again after reconnecting.
            if (!NetworkUtils.isConnected(activity)) {
                ToastHelper.Toast(R.string.network_error)
                return
            }
            if (listener != null) {
                listener!!.onRetry()
            }

            // Removal is requested only after the retry callback has run.
            FragmentUtils.removeFragment(
                getHostActivity(),
                ErrorTipFragment::class.java
            )
        } else if (id == binding.vOutside.getId() || id == binding.btnCancel.getId()) {
            FragmentUtils.removeFragment(
                getHostActivity(),
                ErrorTipFragment::class.java
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }

    /**
     * StickerListFragment passes an anonymous implementation of this to showErrorTip.
     */
    interface RetryListener : Serializable {
        fun onRetry()
    }
}

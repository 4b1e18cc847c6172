/*
 * Cancel listener for a dialog that reports a "Show"/"cancel" rate event when a tracker was given,
 * then dismisses the dialog.
 */
package app.rating;

import android.content.DialogInterface;

import com.evlalor.emojigif.vm.StickerDetailViewModel;

import listener.RateEventListener;

public final class CancelTrackListener implements DialogInterface.OnCancelListener {
    public final RateEventListener callback;

    public CancelTrackListener(StickerDetailViewModel.RateEventTracker callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (callback != null) {
            callback.trackRateEvent("Show", "cancel");
        }
        // Dismiss runs whether or not a tracker is present.
        dialog.dismiss();
    }
}

/*
 * Shows a small confirm/cancel dialog. The confirm button runs an optional callback and then
 * closes the dialog, while the cancel button only closes it. The view is built in this class's own
 * onCreateView, so the base class's inflation from a layout id is bypassed.
 */
package app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import emojigif.lovestickers.wasticker.gifsticker.R;

public class ActionDialogFragment extends BaseDialogFragment {
    /**
     * Optional listener the caller sets before showing the dialog; when it is null, confirm only
     * dismisses.
     */
    public ActionCallback callback;

    public interface ActionCallback {
        void onAction();
    }

    @Override
    public final int getLayoutResId() {
        // Not used here, because onCreateView below inflates its own layout and never calls the
        // base implementation.
        return 0;
    }

    @Override
    public final String getDialogTag() {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.bq, viewGroup);
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View confirmButton = inflate.findViewById(R.id.re);
        View cancelButton = inflate.findViewById(R.id.ra);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ActionDialogFragment.this.callback != null) {
                    ActionDialogFragment.this.callback.onAction();
                }
                // Dismisses with state loss allowed, so a click that arrives after the host has
                // saved its state does not throw.
                ActionDialogFragment.this.dismissAllowingStateLoss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActionDialogFragment.this.dismissAllowingStateLoss();
            }
        });
        // The fragment and, if it already exists, its dialog are both made cancelable, so a cancel
        // such as a back press closes the dialog without running the callback.
        setCancelable(true);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
        }
        return inflate;
    }
}

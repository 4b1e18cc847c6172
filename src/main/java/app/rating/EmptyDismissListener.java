/*
 * Dialog dismiss listener whose onDismiss body is empty, so dismissal triggers nothing.
 */
package app.rating;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}

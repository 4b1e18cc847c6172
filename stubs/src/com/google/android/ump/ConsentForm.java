// Stand-in for the UMP ConsentForm (the UMP SDK is not served here). No form is ever available here, so nothing
// implements it; it is the type the app keeps and shows.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}

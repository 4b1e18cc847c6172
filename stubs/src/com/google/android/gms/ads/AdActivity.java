// Stand-in for Google Mobile Ads AdActivity (play-services-ads is not served here): the activity full-screen ads
// are shown in. The app only tests whether the top activity is one; no ad fills here, so nothing starts it.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}

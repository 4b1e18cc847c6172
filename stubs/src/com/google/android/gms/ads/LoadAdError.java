// Stand-in for Google Mobile Ads LoadAdError (play-services-ads is not served here). noFill() is the error every
// load of this stand-in reports (not part of the real API): no ad service is rebuilt.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}

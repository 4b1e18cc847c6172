// Stand-in for Google Mobile Ads ResponseInfo (play-services-ads is not served here). The public constructor is the
// stand-in's own; no ad ever loads here, so the app never receives one.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String mediationAdapterClassName;

    public ResponseInfo(String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}

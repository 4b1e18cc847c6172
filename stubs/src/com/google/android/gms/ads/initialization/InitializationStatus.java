// Stand-in for Google Mobile Ads InitializationStatus (play-services-ads is not served here); the app reads none
// of its members, it only receives it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

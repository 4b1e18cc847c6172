// Stand-in for Google Mobile Ads (play-services-ads) MobileAds, which no registry here serves.
// No ad service is rebuilt: initialize only reports completion to the listener, on the main looper; the ad
// inspector reports that it closed with an error.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }

    // No ad service, so no inspector: the listener hears at once that it closed with an error.
    public static void openAdInspector(Context context, final OnAdInspectorClosedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdInspectorClosed(new AdInspectorError(0, "Ad inspector is not available.", "com.google.android.gms.ads"));
            }
        });
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}

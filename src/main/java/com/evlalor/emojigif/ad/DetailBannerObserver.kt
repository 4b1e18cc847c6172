/*
 * When the activity is destroyed, the observer unregisters itself and clears
 * BannerAdPlacement.listener, so the shared placement no longer keeps that activity's callback.
 */
package com.evlalor.emojigif.ad

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads3.BannerAdPlacement

class DetailBannerObserver(private val activity: AppCompatActivity) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        activity.lifecycle.removeObserver(this)
        BannerAdPlacement.listener = null
    }
}

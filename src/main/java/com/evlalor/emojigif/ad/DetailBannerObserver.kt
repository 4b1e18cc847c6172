package com.evlalor.emojigif.ad

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads3.DetailBannerPlacement

class DetailBannerObserver(private val activity: AppCompatActivity) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        activity.lifecycle.removeObserver(this)
        DetailBannerPlacement.Companion.instance.setBanner(null)
    }
}

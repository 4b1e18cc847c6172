/*
 * onDestroy throws a NullPointerException, so every destroy event of the observed owner raises it.
 */
package com.evlalor.emojigif.ad

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class HomeBannerObserver() : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}

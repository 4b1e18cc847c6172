/*
 * Carries an optional background colour and loop count for WebP mux animation.
 */
package com.aureusapps.android.webpandroid.encoder

data class WebPMuxAnimParams(
    val backgroundColor: Int? = null,
    val loopCount: Int? = null
)

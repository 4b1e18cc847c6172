// Stand-in for the webp-android library's WebPAnimEncoderOptions (the library is a native encoder no registry serves):
// the encoder options AnimEncoder passes; only the mux parameters (background colour, loop count) are used here.
package com.aureusapps.android.webpandroid.encoder

class WebPAnimEncoderOptions(
    val minimizeSize: Boolean? = null,
    val kmin: Int? = null,
    val kmax: Int? = null,
    val allowMixed: Boolean? = null,
    val verbose: Boolean? = null,
    val animParams: WebPMuxAnimParams? = null
)

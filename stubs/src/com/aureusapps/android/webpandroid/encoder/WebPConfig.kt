// Stand-in for the webp-android library's WebPConfig (native encoder no registry serves): lossless switch and quality
// of each frame.
package com.aureusapps.android.webpandroid.encoder

class WebPConfig(
    val lossless: Int? = null,
    val quality: Float? = null
)

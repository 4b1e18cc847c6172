// Stand-in for the webp-android library's WebPPreset (native encoder no registry serves): the preset AnimEncoder names.
package com.aureusapps.android.webpandroid.encoder

enum class WebPPreset {
    WEBP_PRESET_PICTURE
}

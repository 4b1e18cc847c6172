/*
 * Carries the single tenor_key string; @Keep shields it from code shrinking.
 */
package com.evlalor.emojigif.tenor.model

import androidx.annotation.Keep

@Keep
data class AppAssetsConfig(
    val tenor_key: String
)

/*
 * Holds a locale and optional result strings; key lies outside equals and copy.
 */
package com.evlalor.emojigif.tenor.model

import androidx.annotation.Keep

@Keep
data class AutocompleteResponse(
    val locale: String, val results: List<String>? = null
) {
    companion object {}

    //这个字段不会返回，我自定义数据
    var key: String =""
}

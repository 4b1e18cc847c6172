/*
 * Describes one category entry through four plain string fields, kept from shrinking.
 */
package com.evlalor.emojigif.tenor.model

import androidx.annotation.Keep

@Keep
data class CategoriesTag(
    val image: String,
    val name: String,
    val path: String,
    val searchterm: String
) {
    companion object
}

/*
 * Holds a locale and its category tags, an empty list when none given.
 */
package com.evlalor.emojigif.tenor.model

import androidx.annotation.Keep

@Keep
data class Categories(
    val locale: String, val tags: List<CategoriesTag> = emptyList()
) {
    companion object
}

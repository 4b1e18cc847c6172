/*
 * Serializable result holding a list of MergeImage items, a valid count, a load-more flag and an
 * optional error.
 */
package com.evlalor.emojigif.tenor

import androidx.annotation.Keep

import com.evlalor.emojigif.tenor.model.MergeImage

import java.io.Serializable

@Keep
data class RequestDate(
    val data: List<MergeImage>,
    val validCount: Int,
    val loadMore: Boolean = false,
    val throwable: Throwable? = null
) : Serializable

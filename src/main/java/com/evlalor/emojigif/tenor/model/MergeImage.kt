/*
 * Models one media rendition, built from JSON by fromJson or directly, with downloadUrl and
 * showUrl empty until MediaFormats.getMergeImage fills them, and an aspect ratio derived from
 * dims.
 */
package com.evlalor.emojigif.tenor.model

import android.text.TextUtils

import androidx.annotation.Keep

import java.util.ArrayList

import org.json.JSONObject

@Keep
class MergeImage(
    val dims: List<Int>?,
    val duration: Double,
    val preview: String,
    val size: Int,
    val url: String
) {

    var downloadUrl: String = ""
    var showUrl: String = ""

    companion object {
        fun fromJson(json: String?): MergeImage? {
            // Null or empty input gives null; malformed JSON makes JSONObject throw JSONException.
            if (TextUtils.isEmpty(json)) return null
            val obj = JSONObject(json)
            val dims = obj.optJSONArray("dims")
            val dimsList = ArrayList<Int>()
            dims?.let {
                for (index in 0 until dims.length()) {
                    dimsList.add(dims.optInt(index))
                }
            }
            // Missing keys fall back to opt defaults: NaN duration, empty strings, zero size.
            val duration = obj.optDouble("duration")
            val preview = obj.optString("preview")
            val size = obj.optInt("size")
            val url = obj.optString("url")

            return MergeImage(dimsList, duration, preview, size, url)
        }
    }

    val viewAspectRatio: Float
        get() {
            val width = dims?.getOrNull(0) ?: 1
            val height = dims?.getOrNull(1) ?: 1
            // Example: dims [480, 270] gives about 1.78; a missing side counts as 1, a
            // non-positive one makes the ratio 1.
            return if (width > 0 && height > 0) {
                (width.toFloat() / height.toFloat())
            } else {
                1f
            }
        }
}

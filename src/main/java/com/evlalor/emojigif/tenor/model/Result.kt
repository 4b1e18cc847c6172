/*
 * Parses one GIF's JSON into a Result holding seven named media formats.
 */
package com.evlalor.emojigif.tenor.model

import androidx.annotation.Keep
import org.json.JSONObject

/** One GIF of an answer; only its media formats are read. */
@Keep
data class Result(val media_formats: MediaFormats) {
    companion object {
        fun fromJson(json: String): Result {
            // A missing or non-object media_formats becomes an empty object, so each format name
            // then reads as an empty string.
            val formats = JSONObject(json).optJSONObject("media_formats") ?: JSONObject()
            fun format(name: String) = MergeImage.fromJson(formats.optString(name))
            // Argument order must match MediaFormats' constructor.
            return Result(
                MediaFormats(
                    format("tinygif"), format("nanogif"), format("tinywebp_transparent"), format("nanowebp_transparent"),
                    format("gif_transparent"), format("webp_transparent"), format("mediumgif")
                )
            )
        }
    }
}

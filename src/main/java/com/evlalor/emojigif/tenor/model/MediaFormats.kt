/*
 * Picks one of the optional renditions and fills its downloadUrl and showUrl in place, trying
 * mediumgif first, then the transparent webp pair, then the gif pair. The result is a stored
 * instance, so each call rewrites that same object.
 */
package com.evlalor.emojigif.tenor.model

import androidx.annotation.Keep

@Keep
data class MediaFormats(
    private val tinygif: MergeImage?,
    private val nanogif: MergeImage?,

    private val tinywebp_transparent: MergeImage?,
    private val nanowebp_transparent: MergeImage?,

    private val gif_transparent: MergeImage?,
    private val webp_transparent: MergeImage?,
    private val mediumgif: MergeImage?
) {
    companion object {}

    fun getMergeImage(): MergeImage? {
        mediumgif?.let { medium ->
            //第一权限：mediumgif
            medium.downloadUrl = medium.url
            // Example: with nanogif null but tinygif present, the preview uses tinygif's url while
            // downloads keep mediumgif's.
            medium.showUrl = nanogif?.url
                ?: tinygif?.url
                ?: tinywebp_transparent?.url
                ?: medium.downloadUrl
            return medium
        }

        // Reached only without mediumgif; nanowebp wins over tinywebp and downloads tinywebp's url
        // when present.
        nanowebp_transparent?.let { nanowebp ->
            //第二权限： tinywebp -> nanowebp
            nanowebp.downloadUrl = tinywebp_transparent?.url ?: nanowebp.url
            nanowebp.showUrl = nanowebp.url
            return nanowebp
        }
        tinywebp_transparent?.let { tinywebp ->
            tinywebp.downloadUrl = tinywebp.url
            tinywebp.showUrl = nanowebp_transparent?.url ?: tinywebp.downloadUrl
            return tinywebp
        }

        nanogif?.let { nanogif ->
            //第三权限： tinygif -> nanogif
            nanogif.downloadUrl = tinygif?.url ?: nanogif.url
            nanogif.showUrl = nanogif.url
            return nanogif
        }

        tinygif?.let { tiny ->
            tiny.downloadUrl = tiny.url
            tiny.showUrl = nanogif?.url ?: tiny.downloadUrl
            return tiny
        }
        // Null when none of the five consulted renditions is present.
        return null
    }
}

package com.common.utils

import android.content.Context
import android.content.res.AssetManager

/**
 * The decoder of the app's own encoded resources (bundled sticker files, the first 4 KB of downloads). Like the
 * hidden strings (StringUtils.decodeText without the native decoder), nothing is decoded in this build: the bytes
 * are handed on as they are, so plain assets and plain downloads pass.
 */
object DeUtils {
    @JvmStatic
    fun aesDecrypt(context: Context, assets: AssetManager, path: String): ByteArray? {
        return assets.open(path).use { it.readBytes() }
    }

    @JvmStatic
    fun decrypt(context: Context, data: ByteArray): ByteArray? {
        return data
    }
}

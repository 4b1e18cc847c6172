package core

import android.content.res.AssetManager
import java.io.IOException

object AssetReader {
    // the text of an asset, or null when it cannot be read
    @JvmStatic
    fun readAsset(assets: AssetManager, path: String): String? {
        return try {
            assets.open(path).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}

package util

import java.io.File
import java.nio.charset.Charset

object FileUtils {
    // the file's text in the named charset, or null when it cannot be read
    @JvmStatic
    fun readText(file: File, charsetName: String): String? {
        return try {
            String(file.readBytes(), Charset.forName(charsetName))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

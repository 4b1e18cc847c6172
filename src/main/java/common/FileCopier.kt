/*
 * Copies streams into files and makes folders under the app's private files directory.
 */
package common

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileCopier {
    @JvmStatic
    fun copy(file: File, input: InputStream): Boolean {
        // Prints the trace and returns false on an IO error; the input is closed either way.
        return try {
            FileOutputStream(file).use { input.copyTo(it) }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } finally {
            input.close()
        }
    }

    // the app's private folder for a name (made when missing)
    @JvmStatic
    fun getDir(context: Context, name: String?): File {
        // A null name gives the files directory itself.
        val dir = File(context.filesDir, name ?: "")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }
}

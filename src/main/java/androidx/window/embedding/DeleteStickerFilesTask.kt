/*
 * Deletes one sticker's files when run. It first removes the copy named from the pack's
 * fallbackName and the sticker's image file inside the pack's folder. For an absolute sticker it
 * then also removes a file in the folder of the sticker's own pack.
 */
package androidx.window.embedding

import android.text.TextUtils
import files.FilePaths
import app.utils.PackUtils
import app.sticker.pack.Sticker
import app.sticker.pack.TemplateConfig
import app.diagnostics.StringUtils
import java.io.File

class DeleteStickerFilesTask(@JvmField val pack: TemplateConfig, @JvmField val sticker: Sticker, @JvmField val type: Int) : Runnable {

    override fun run() {
        // Type 1 (the app's only use): deletes the sticker files copied for a pack WhatsApp refused
        val fileName = "${pack.fallbackName}_${sticker.imageFile}"
        // For fallbackName cats and image file 01.webp the name is cats_01.webp. An empty
        // identifier skips FilePaths.packDir and passes an empty parent.
        val file = File(
            if (TextUtils.isEmpty(pack.identifier)) "" else FilePaths.packDir(pack.identifier),
            fileName
        )
        // The result of delete is not checked, and a file that is already gone is simply skipped.
        if (file.exists()) {
            file.delete()
        }
        if (sticker.absolute) {
            val absolutePath = sticker.imageFile
            val name = absolutePath.replace(StringUtils.decodeText("", ""), StringUtils.decodeText("", ""))
            // This folder comes from sticker.packIdentifier, not from pack.identifier.
            val path = PackUtils.buildPath(FilePaths.packDir(sticker.packIdentifier), "/", name)
            val absoluteFile = File(path)
            if (absoluteFile.exists()) {
                absoluteFile.delete()
            }
        }
    }

}

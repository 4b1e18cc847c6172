package androidx.window.embedding

import android.text.TextUtils
import files.FilePaths
import app.utils.PackUtils
import app.sticker.pack.Sticker
import app.sticker.pack.TemplateConfig
import app.diagnostics.StringUtils
import java.io.File

class f_2(@JvmField val target: Any, @JvmField val payload: Cloneable, @JvmField val type: Int) : Runnable {

    override fun run() {
        // Type 1 (the app's only use): deletes the sticker files copied for a pack WhatsApp refused
        val t = target as TemplateConfig
        val d = payload as Sticker
        val fileName = "${t.fallbackName}_${d.imageFile}"
        val file = File(
            if (TextUtils.isEmpty(t.identifier)) "" else FilePaths.packDir(t.identifier),
            fileName
        )
        if (file.exists()) {
            file.delete()
        }
        if (d.absolute) {
            val absolutePath = d.imageFile
            val name = absolutePath.replace(StringUtils.decodeText("", ""), StringUtils.decodeText("", ""))
            val path = PackUtils.buildPath(FilePaths.packDir(d.packIdentifier), "/", name)
            val f2 = File(path)
            if (f2.exists()) {
                f2.delete()
            }
        }
    }

}

/*
 * Writes a pack's tray icon to icon.png in its pack folder, and sets a default pack name on a
 * template. createTrayIcon loads the main sticker through Glide at 96 by 96 pixels, turns it into
 * a thumbnail and saves it compressed as WEBP. A failed load retries itself with one fewer retry,
 * and once the retries run out a blank bitmap is saved instead. savePackInfo reads a pack counter
 * from the preferences and passes it to the default naming.
 */
package app.util2

import android.content.Context
import android.graphics.Bitmap
import app.prefs.PreferenceHelper
import app.sticker.pack.Sticker
import app.sticker.pack.TemplateConfig
import files.FilePaths
import core.Logger
import app.utils.PackUtils
import common.PathUtils
import app.diagnostics.StringUtils
import com.bumptech.glide.Glide
import java.io.File
import java.io.IOException

object PackIconCreator {
    @Throws(IOException::class)
    fun createTrayIcon(
        context: Context,
        dir: String,
        mainSticker: Sticker,
        retriesLeft: Int,
    ) {
        val iconSize = 96
        val resultFilePath = PathUtils.concat(FilePaths.packDir(dir), "/icon.png")
        val mainStickerPath = PackUtils.buildPath(FilePaths.packDir(dir), "/", mainSticker.imageFile)

        // submit starts the load; future.get() below blocks the calling thread until the load
        // finishes or fails.
        val future = Glide.with(context)
            .asBitmap()
            .load(mainStickerPath)
            .submit(iconSize, iconSize)

        var mainPic: Bitmap? = null
        try {
            mainPic = BitmapUtils.makeThumbnail(future.get())
        } catch (ex: Exception) {
            System.gc()
            Logger.e(StringUtils.decodeText("", ""), "createMainPic failed：" + ex.localizedMessage)
            ex.printStackTrace()
            // A retriesLeft of 2 allows up to three attempts. Each level clears its own request in
            // finally, after the deeper call has returned.
            if (retriesLeft > 0) {
                // the retry writes the icon: the empty fallback below must not overwrite it
                createTrayIcon(context, dir, mainSticker, retriesLeft - 1)
                return
            }
        } finally {
            Glide.with(context).clear(future)
        }

        if (mainPic == null) {
            // Fall back to an empty icon
            val fileName = PathUtils.concat(FilePaths.packDir(dir), "/icon.png")
            val file = File(fileName)
            // Makes sure the parent folders and the file exist before the blank bitmap is written
            // to it.
            if (!file.exists() || !file.isFile) {
                if (file.parentFile != null && !file.parentFile!!.exists()) file.parentFile!!.mkdirs()
                file.createNewFile()
            }

            try {
                // A 96 by 96 ARGB_8888 bitmap takes 36,864 bytes. After an OutOfMemoryError it is
                // tried once more following gc, and a second failure propagates.
                mainPic = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
            } catch (ex: OutOfMemoryError) {
                System.gc()
                mainPic = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
            }
            BitmapUtils.saveCompressed(mainPic, Bitmap.CompressFormat.WEBP, fileName)
        } else {
            BitmapUtils.saveCompressed(
                mainPic, Bitmap.CompressFormat.WEBP,
                resultFilePath
            )
        }
    }

    fun savePackInfo(templateConfig: TemplateConfig, plus: Boolean) {
        var index = if (templateConfig.animatedStickerPack)
            PreferenceHelper.getPackIndex(StringUtils.decodeText("", ""))
        else
            PreferenceHelper.getPackIndex(StringUtils.decodeText("", ""))

        // Animated and static packs read separate counters; for example, a stored index of 3
        // becomes 4 when plus is true.
        if (plus) {
            index += 1
        }
        templateConfig.name = if (templateConfig.animatedStickerPack)
            PackUtils.defaultPackName(index, "My Anim Sticker Pack")
        else
            PackUtils.defaultPackName(index, "My Sticker Pack")
    }

}

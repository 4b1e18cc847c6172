package files

import com.evlalor.emojigif.MyApp

/**
 * Where packs live. packDir: a pack's folder under the external files dir that MyApp sets
 * (downloads are unzipped there, user packs are built there); secondaryDir: the same name under
 * the internal files dir (packs extracted from the APK assets, relative sticker files).
 */
object FilePaths {
    @JvmStatic
    val root: String
        get() = MyApp.getAppContext().filesDir.absolutePath

    @JvmField
    var externalRoot: String = ""

    @JvmStatic
    fun packDir(name: String?): String = externalRoot.ifEmpty { root } + "/" + name

    @JvmStatic
    fun secondaryDir(name: String?): String = "$root/$name"

    @JvmStatic
    fun assetsPath(folder: String?): String = "file:///android_asset/$folder"
}

// Library code that the first commit merged into StringUtils.kt (R8 class merging), split out of that file as it
// stood: nothing in the app calls it and it needs library internals that are not here, so it stays out of the
// build (buildtools/outside-build.txt). The app's own part of StringUtils.kt is built.

import com.google.android.gms.internal.ads.zzbdx
import com.google.android.gms.internal.ads.zzcas
import com.google.android.gms.internal.ads.zzcat
import com.google.android.gms.internal.ads.zzcbj
import common.CoroutineLauncher
import crash.CrashLogListener

import java.util.regex.Pattern
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import reflect.ReflectClass
import shape.ElevationNode
import shape.NoOpBlender
import shape.ShadowAnimator
import version.VersionInfo
import viewsupport.ViewSupport

class StringUtils : LogHook, CrashLogListener {

        fun createStrategy(i: Int): CoroutineLauncher {
            return when (i) {
                0 -> NoOpBlender()
                1 -> ShadowAnimator()
                else -> NoOpBlender()

        fun parseVersionPair(str: String?): VersionInfo {
            if (str != null) {
                val matcher =
                    Pattern.compile(decodeText("", "")).matcher(str)
                if (matcher.find() && matcher.groupCount() >= 2) {
                    return VersionInfo(
                        Integer.parseInt(matcher.group(1)), Integer.parseInt(
                            matcher.group(2)

        fun boxedJavaClass(reflectClass: ReflectClass): Class<*> {
            val javaClass = (reflectClass as ClassBasedDeclarationContainer).jClass
            return if (!javaClass.isPrimitive) javaClass
            else when (javaClass.name) {
                "boolean" -> Boolean::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "void" -> Void::class.javaObjectType
                else -> javaClass

        fun accumulateParentElevation(view: View, node: ElevationNode) {
            val a = node.state.config
            if (a != null && a.enabled) {
                var elevation = 0.0f
                var parent = view.parent
                while (parent is View) {
                    val parentView = parent as View
                    elevation += ViewSupport.ElevationHelper.getElevation(parentView)
                    parent = parentView.parent

                if (node.state.elevation != elevation) {
                    node.state.elevation = elevation
                    node.refresh()

        fun updateAdDebugLogging(context: Context) {
            val zza = zzcas.zza
            if (zzbdx.zza.zze() as Boolean) {
                val isDeveloperMode = try {
                    Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0) != 0

                if (isDeveloperMode) {
                    val zzb = zzcas.zzl()
                    if (!zzb) {
                        val update = AdDebugLogUpdater(context).updateEnablement()
                        zzcat.zzi("Updating ad debug logging enablement.")
                        zzcbj.zza(update, "AdDebugLogUpdater.updateEnablement")

package app.diagnostics

import ads.AdDebugLogUpdater
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import com.google.android.gms.internal.ads.zzbdx
import com.google.android.gms.internal.ads.zzcas
import com.google.android.gms.internal.ads.zzcat
import com.google.android.gms.internal.ads.zzcbj
import common.CoroutineLauncher
import crash.CrashLogListener
import dev.garvodor.decode.Decoder
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import reflect.ReflectClass
import shape.ElevationNode
import shape.NoOpBlender
import shape.ShadowAnimator
import version.VersionInfo
import viewsupport.ViewSupport

class StringUtils : LogHook, CrashLogListener {

    companion object {
        @JvmField
        var instance: StringUtils? = null

        fun createStrategy(i: Int): CoroutineLauncher {
            return when (i) {
                0 -> NoOpBlender()
                1 -> ShadowAnimator()
                else -> NoOpBlender()
            }
        }

        fun checkNotNullResult(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        fun parseVersionPair(str: String?): VersionInfo {
            if (str != null) {
                val matcher =
                    Pattern.compile(decodeText("", "")).matcher(str)
                if (matcher.find() && matcher.groupCount() >= 2) {
                    return VersionInfo(
                        Integer.parseInt(matcher.group(1)), Integer.parseInt(
                            matcher.group(2)
                        )
                    )
                }
            }
            return VersionInfo(-1, -1)
        }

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
            }
        }

        @JvmStatic
        @JvmOverloads
        fun decodeText(obfuscatedText: String, key: String = ""): String {
            val decodedBytes = if (Decoder.a) {
                Decoder.decodeBytesNative(obfuscatedText, key)
            } else {
                obfuscatedText.toByteArray()
            }
            return String(decodedBytes, StandardCharsets.UTF_8)
        }

        fun accumulateParentElevation(view: View, node: ElevationNode) {
            val a = node.state.config
            if (a != null && a.enabled) {
                var elevation = 0.0f
                var parent = view.parent
                while (parent is View) {
                    val parentView = parent as View
                    elevation += ViewSupport.ElevationHelper.getElevation(parentView)
                    parent = parentView.parent
                }
                if (node.state.elevation != elevation) {
                    node.state.elevation = elevation
                    node.refresh()
                }
            }
        }

        fun logVerbose(message: String) {
            if (Log.isLoggable("InstallReferrerClient", 2)) {
                Log.v("InstallReferrerClient", message)
            }
        }

        fun logWarning(message: String) {
            if (Log.isLoggable("InstallReferrerClient", 5)) {
                Log.w("InstallReferrerClient", message)
            }
        }

        @JvmStatic fun getSystemPropertyInt(
            str: String,
            defaultValue: Int,
            min: Int = 1,
            max: Int = Int.MAX_VALUE
        ): Int {
            return getSystemPropertyLong(str, defaultValue.toLong(), min.toLong(), max.toLong()).toInt()
        }

        fun getSystemPropertyLong(
            property: String,
            defaultValue: Long,
            min: Long,
            max: Long
        ): Long {
            val systemProperty: String? = try {
                System.getProperty(property)
            } catch (e: SecurityException) {
                null
            }
            if (systemProperty != null) {
                val parsedValue = systemProperty.toLongOrNull()
                if (parsedValue != null) {
                    check(min <= parsedValue && parsedValue <= max) {
                        "System property '$property' should be in range $min..$max, but is '$parsedValue'"
                    }
                    return parsedValue
                } else {
                    error("System property '$property' has unrecognized value '$systemProperty'")
                }
            }
            return defaultValue
        }

        fun updateAdDebugLogging(context: Context) {
            val zza = zzcas.zza
            if (zzbdx.zza.zze() as Boolean) {
                val isDeveloperMode = try {
                    Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0) != 0
                } catch (e: Exception) {
                    zzcat.zzk("Fail to determine debug setting.", e)
                    return
                }
                if (isDeveloperMode) {
                    val zzb = zzcas.zzl()
                    if (!zzb) {
                        val update = AdDebugLogUpdater(context).updateEnablement()
                        zzcat.zzi("Updating ad debug logging enablement.")
                        zzcbj.zza(update, "AdDebugLogUpdater.updateEnablement")
                    }
                }
            }
        }
    }

    override fun filterRepeatedFrames(stackTraceElementArray: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // last index at which each frame was seen
        val lastSeen = HashMap<StackTraceElement?, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(stackTraceElementArray.size)
        var outCount = 0
        var repeatCount = 1
        var index = 0
        while (index < stackTraceElementArray.size) {
            val stackTraceElement = stackTraceElementArray[index]
            val previousIndex = lastSeen[stackTraceElement]
            var lastHandled = index
            var repeated = false
            if (previousIndex != null) {
                val distance = index - previousIndex
                if (index + distance <= stackTraceElementArray.size) {
                    var matched = 0
                    while (matched < distance) {
                        if (stackTraceElementArray[previousIndex + matched] != stackTraceElementArray[index + matched]) {
                            break
                        } else {
                            matched++
                        }
                    }
                    if (matched == distance) {
                        // the block since the previous occurrence repeats; keep at most 10 copies
                        val length = index - previousIndex
                        if (repeatCount < 10) {
                            System.arraycopy(stackTraceElementArray, index, trimmed, outCount, length)
                            outCount += length
                            repeatCount++
                        }
                        lastHandled = length - 1 + index
                        repeated = true
                    }
                }
            }
            if (!repeated) {
                trimmed[outCount] = stackTraceElementArray[index]
                outCount++
                repeatCount = 1
            }
            lastSeen[stackTraceElement] = index
            index = lastHandled + 1
        }
        val result = arrayOfNulls<StackTraceElement>(outCount)
        System.arraycopy(trimmed, 0, result, 0, outCount)
        return if (outCount < stackTraceElementArray.size) result else stackTraceElementArray
    }

    override fun logSkippedAnalyticsEvent(bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }
}

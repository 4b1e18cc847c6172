package core

import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's logger: prints to logcat when the app is debuggable or built with the log flag, and,
 * once started, also appends every line to the log file (logDir/logName) that feedback attaches.
 */
object Logger {
    @JvmField
    var debugMode = false

    @JvmField
    var resourceFlag = false

    // false when the user refused consent: the log file is not started
    @JvmField
    var enabled = true

    @JvmField
    var logDir: String? = null

    @JvmField
    var logName: String? = null

    private var writer: Writer? = null

    @JvmStatic
    fun getInstance(): Logger = this

    fun start() {
        if (writer != null || logDir == null) return
        try {
            File(logDir!!).mkdirs()
            writer = BufferedWriter(FileWriter(File(logDir, logName ?: ""), true))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun flush() {
        try {
            writer?.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun println(priority: Int, tag: String?, msg: String?) {
        if (debugMode || resourceFlag) {
            Log.println(priority, tag ?: "", msg ?: "")
        }
        val out = writer ?: return
        try {
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(Date())
            out.write("$time $tag: $msg\n")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun log(priority: Int, tag: String?, msg: String?) = println(priority, tag, msg)

    @JvmStatic
    fun log(tag: String?, msg: String?) = println(Log.DEBUG, tag, msg)

    fun log(msg: String?) = println(Log.INFO, "Logger", msg)

    @JvmStatic
    fun d(tag: String?, msg: String?) = println(Log.DEBUG, tag, msg)

    @JvmStatic
    fun debug(tag: String?, msg: String?) = println(Log.DEBUG, tag, msg)

    @JvmStatic
    fun logInfo(tag: String?, msg: String?) = println(Log.INFO, tag, msg)

    @JvmStatic
    fun e(tag: String?, msg: String?) = println(Log.ERROR, tag, msg)

    @JvmStatic
    fun error(tag: String?, msg: String?) = println(Log.ERROR, tag, msg)
}

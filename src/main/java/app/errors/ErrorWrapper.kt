package app.errors

import android.util.Log

/** A host API error as the Flutter side reads it: [class name, message, stack trace]. */
object ErrorWrapper {
    @JvmStatic
    fun wrap(t: Throwable): List<Any?> = listOf(t.javaClass.simpleName, t.toString(), Log.getStackTraceString(t))
}

package app.handler

import android.os.Build

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier

class LegacyExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

    @Volatile
    private var _preHandler: Any? = this


    // The "preHandler" variable is used as a cache (either contains "this" as a marker of a value that was not yet computed,
    // Method instance or null
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    public override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val cached = _preHandler
            var preHandler: Method?
            if (cached !== this) {
                preHandler = cached as Method?
            } else {
                preHandler = kotlin.runCatching {
                    val method = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                    // Only a public static method can be used
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())
                    ) {
                        return@runCatching null
                    }
                    method
                }.getOrNull()
                _preHandler = preHandler // Replace
            }
            val handler: Any? = if (preHandler != null) preHandler.invoke(null /* static */) else null
            if (handler is Thread.UncaughtExceptionHandler) {
                handler.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }
}

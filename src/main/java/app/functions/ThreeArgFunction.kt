package app.functions

import androidx.window.layout.WindowLayoutInfo

interface ThreeArgFunction<P1, P2, P3, R> : Function<R> {
    fun emitLayout(valueEmitter: ie.c_2<*>, windowLayoutInfo: WindowLayoutInfo, value: Any?): Any?
}

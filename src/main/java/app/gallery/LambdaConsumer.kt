package app.gallery

import app.callbacks.ValueConsumer
import app.functions.OneArgFunction
import app.diagnostics.StringUtils
import kotlin.jvm.internal.Lambda

class LambdaConsumer(
    action: Lambda<*>, val kind: Int
) : ValueConsumer<Any?> {
    val action = action as OneArgFunction<Any?, Unit>

    override fun accept(t: Any?) {
        when(kind) {
            0 -> {
                StringUtils.decodeText("", "")
                action.invoke(t)
            }
            else -> {
                StringUtils.decodeText("", "")
                action.invoke(t)
            }
        }
    }
}

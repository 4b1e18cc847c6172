package app.gallery

import app.callbacks.ValueConsumer
import app.functions.OneArgFunction
import app.strings.StringUtils
import kotlin.jvm.internal.Lambda

class LambdaConsumer(
    action: Lambda<*>, val kind: Int
) : ValueConsumer<Any?> {
    val action = action as OneArgFunction<Any?, Unit>

    override fun accept(t: Any?) {
        when(kind) {
            0 -> {
                StringUtils.decode("", "")
                action.invoke(t)
            }
            else -> {
                StringUtils.decode("", "")
                action.invoke(t)
            }
        }
    }
}

/*
 * Turns a one-argument Kotlin function into an RxJava Consumer, with kind selecting one of two
 * branches in accept.
 */
package app.gallery

import io.reactivex.functions.Consumer
import app.diagnostics.StringUtils

class LambdaConsumerAlt(action: Function1<*, *>, val kind: Int) : Consumer<Any?> {
    /**
     * The cast is unchecked, so a mismatched argument type fails at invocation, not at
     * construction.
     */
    val action = action as (Any?) -> Unit

    override fun accept(t: Any?) {
        // Each branch forwards t to action unchanged, whatever kind holds.
        when (kind) {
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

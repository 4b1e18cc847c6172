package app.tenor

import emojigif.lovestickers.wasticker.gifsticker.R
import kotlin.jvm.internal.Lambda

/**
 * Returns a fixed item layout: mode 0 gives `bd`, any other mode `bf`.
 */
class LayoutIdResolver(arity: Int, private val mode: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    /**
     * Both arguments are ignored, so every item of the registered type gets the same layout.
     */
    override fun invoke(data: Any, index: Int): Int {
        return when (mode) {
            0 -> R.layout.bd
            else -> R.layout.bf
        }
    }

}

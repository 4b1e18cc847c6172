package app.tenor

import emojigif.lovestickers.wasticker.gifsticker.R
import kotlin.jvm.internal.Lambda

/**
 * Returns a fixed item layout: mode 0 gives `bd`, mode 1 `bf`, any other mode `bn`.
 */
class ItemLayoutResolver(arity: Int, private val mode: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    /**
     * Both arguments are ignored. The layout depends only on the mode fixed at construction.
     */
    override fun invoke(data: Any, index: Int): Int {
        return when (mode) {
            0 -> R.layout.bd
            1 -> R.layout.bf
            else -> R.layout.bn
        }
    }

}

package app.tenor

import emojigif.lovestickers.wasticker.gifsticker.R
import kotlin.jvm.internal.Lambda

/**
 * Returns a fixed item layout: mode 0 gives `bg`, any other mode `bn`.
 */
class PlaceholderLayoutResolver(arity: Int, private val mode: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    /**
     * Both arguments are ignored. Every mode other than 0 gives bn, the same fallback as
     * ItemLayoutResolver.
     */
    override fun invoke(data: Any, index: Int): Int {
        return when (mode) {
            0 -> R.layout.bg
            else -> R.layout.bn
        }
    }

}

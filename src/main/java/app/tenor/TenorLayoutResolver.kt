/*
 * Picks an item layout by the fixed type: 0 gives be, any other type gives bn. The data and index
 * are not used.
 */
package app.tenor

import emojigif.lovestickers.wasticker.gifsticker.R

class TenorLayoutResolver(
    private val type: Int,
) : Function2<Any, Int, Int> {
    override fun invoke(data: Any, index: Int): Int {
        return when(type) {
            0 -> R.layout.be
            else -> R.layout.bn
        }
    }
}

package app.tenor

import emojigif.lovestickers.wasticker.gifsticker.R

class ItemLayoutResolver2(
    private val type: Int,
) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return when(type) {
            0 -> R.layout.be
            else -> R.layout.bn
        }
    }
}

package app.tenor

import emojigif.lovestickers.wasticker.gifsticker.R

class SearchLayoutProvider : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.be
    }
}

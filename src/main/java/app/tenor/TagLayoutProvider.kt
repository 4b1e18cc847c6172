/*
 * Returns layout bm for every model and position.
 */
package app.tenor

import emojigif.lovestickers.wasticker.gifsticker.R

class TagLayoutProvider : Function2<Any, Int, Int> {
    override fun invoke(data: Any, index: Int): Int {
        return R.layout.bm
    }
}

/*
 * Layout resolver that maps every item to R.layout.bn, whatever its data or index.
 */
package app.tenor

import emojigif.lovestickers.wasticker.gifsticker.R

class ItemLayoutFactory: Function2<Any, Int, Int> {
    override fun invoke(data: Any, index: Int): Int {
        return R.layout.bn
    }
}

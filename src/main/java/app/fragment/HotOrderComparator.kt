/*
 * Sorts section items in ascending order of their config's hotOrder value; equal values compare as
 * 0.
 */
package app.fragment

import app.model.SectionItem

internal class HotOrderComparator : Comparator<SectionItem> {
    override fun compare(
        lhs: SectionItem,
        rhs: SectionItem
    ): Int {
        return compareValues(
            lhs.config.hotOrder,
            rhs.config.hotOrder
        )
    }
}

/*
 * Sorts section items in ascending order of their config's orderInTab value; items with equal
 * values compare as 0.
 */
package app.fragment

import app.model.SectionItem

internal class OrderInTabComparator : Comparator<SectionItem> {
    override fun compare(
        lhs: SectionItem,
        rhs: SectionItem
    ): Int {
        return compareValues(
            lhs.config.orderInTab,
            rhs.config.orderInTab
        )
    }
}

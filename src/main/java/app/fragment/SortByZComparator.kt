package app.fragment

import app.model.SectionItem
import app.utils.AppUtils

internal class SortByZComparator : Comparator<SectionItem> {
    override fun compare(
        lhs: SectionItem,
        rhs: SectionItem
    ): Int {
        return AppUtils.compareNullable(
            lhs.config.retryCount,
            rhs.config.retryCount
        )
    }
}

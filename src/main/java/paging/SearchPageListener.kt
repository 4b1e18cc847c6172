package paging

import com.drake.brv.PageRefreshLayout
import com.evlalor.emojigif.tenor.SearchActivity

/** Loads a page of the search results: the first page anew, the later ones after the current results. */
class SearchPageListener(private val activity: SearchActivity, mode: Int) : (PageRefreshLayout) -> Unit {
    override fun invoke(page: PageRefreshLayout) {
        SearchActivity.performSearch(activity, null, page.index > 1)
    }
}

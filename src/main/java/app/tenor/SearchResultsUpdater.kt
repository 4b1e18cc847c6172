package app.tenor

import android.content.Intent
import android.text.TextUtils
import app.model.SearchSection
import app.prefs.PreferenceHelper
import app.utils.AppUtils
import com.evlalor.emojigif.MyApp
import com.evlalor.emojigif.R
import com.evlalor.emojigif.activity.BaseBindingActivity
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.tenor.SearchActivity
import com.evlalor.emojigif.tenor.TenorActivity

class SearchResultsUpdater(
    private val host: BaseBindingActivity<*, *>,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                value as HotSearchBean
                val activity = host as SearchActivity
                // Recent searches are stored as a single string joined by "!!@@$$"
                val stored = PreferenceHelper.getPrefs(MyApp.getInstance()).getString("RecentSearch", "")
                val recentSearches: List<String> = if (TextUtils.isEmpty(stored)) {
                    emptyList()
                } else {
                    stored!!.split("!!@@\$\$")
                }
                val items = activity.items
                items.clear()
                if (recentSearches.isNotEmpty()) {
                    items.add(
                        SearchSection(
                            0,
                            recentSearches,
                            activity.getString(R.string.recent_search)
                        )
                    )
                }
                if (!value.results.isNullOrEmpty()) {
                    items.add(
                        SearchSection(
                            1,
                            value.results,
                            activity.getString(R.string.trending_searches)
                        )
                    )
                }
                activity.contentAdapter.models = items
            }
            else -> {
                val activity = host as TenorActivity
                AppUtils.logFirebaseEvent(
                    activity,
                    EventName.TenorPageClick,
                    "Search"
                )
                activity.startActivity(
                    Intent(
                        activity,
                        SearchActivity::class.java
                    ).putExtra("text", "")
                )
            }
        }
    }
}

package app.tenor

import com.evlalor.emojigif.tenor.RequestDate
import com.evlalor.emojigif.tenor.TenorActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/**
 * Mode 0 shows loaded trending data, any other mode loads the next page when more is requested.
 */
class TenorPagingHandler(private val activity: TenorActivity, private val mode: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (mode) {
            0 -> {
                // Unchecked cast: mode 0 must only receive RequestDate values.
                val requestData = data as RequestDate
                // Launched in the activity's lifecycle scope because LoadTrendingCoroutine
                // suspends through delay.
                activity.lifecycleScope.launch {
                    LoadTrendingCoroutine(requestData, activity)
                }
            }
            else -> {
                activity.viewModel.loadTrending(true)
            }
        }
    }

}

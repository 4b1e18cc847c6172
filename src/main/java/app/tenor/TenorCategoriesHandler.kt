/*
 * Handles two events for the Tenor home screen, chosen by mode. Mode 0 receives the category list,
 * fills the horizontal categories row and logs a success event when the list has entries. Any
 * other mode ignores its argument and asks the view model to load trending content.
 */
package app.tenor

import androidx.recyclerview.widget.RecyclerView
import app.utils.AppUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.tenor.TenorActivity
import com.evlalor.emojigif.tenor.model.CategoriesTag

class TenorCategoriesHandler(private val activity: TenorActivity, private val mode: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                value as List<CategoriesTag>
                activity.binding.rvCategories.apply {
                    linear(RecyclerView.HORIZONTAL)
                    setHasFixedSize(true)
                    // Each call sets up the adapter again with ErrorViewHandler in mode 1 and
                    // replaces its models.
                    setup(ErrorViewHandler(activity, 1)).models = value
                }
                // An empty list still sets up the row but logs no event.
                if (value.isNotEmpty()) {
                    AppUtils.logFirebaseEvent(
                        activity,
                        EventName.TenorAPI,
                        "TenorAPI_Categories_SuccessCount"
                    )
                }
            }
            else -> {
                activity.viewModel.loadTrending(true)
            }
        }
    }
}

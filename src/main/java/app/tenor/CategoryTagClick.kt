/*
 * Opens a search for a Tenor category tag when its row is tapped. It checks that the holder's
 * current model is a CategoriesTag, shows a toast and stops when there is no network, logs a
 * "Categories" page click, then starts SearchActivity.
 */
package app.tenor

import android.content.Intent
import android.view.View
import app.utils.AppUtils
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.tenor.SearchActivity
import com.evlalor.emojigif.tenor.TenorActivity
import com.evlalor.emojigif.tenor.model.CategoriesTag
import common.NetworkUtils
import emojigif.lovestickers.wasticker.gifsticker.R
import com.drake.brv.BindingAdapter
import app.util2.ToastHelper

class CategoryTagClick(
    private val holder: BindingAdapter.BindingViewHolder,
    private val activity: TenorActivity,
    private val tag: CategoriesTag
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val item = holder.getModel<Any?>()
        if (item !is CategoriesTag) return
        if (!NetworkUtils.isConnected(activity)) {
            ToastHelper.Toast(R.string.no_net_tips)
            return
        }
        AppUtils.logFirebaseEvent(
            activity,
            EventName.TenorPageClick,
            "Categories"
        )
        // The "text" extra comes from the tag captured when the row was bound, not from the model
        // read above.
        activity.startActivity(
            Intent(activity, SearchActivity::class.java).also { it.putExtra("text", tag.searchterm) }
        )
    }
}

/*
 * Serves as a two-argument callback that dispatches on mode, and casts the stored activity to the
 * type each mode needs, so a mismatched activity throws ClassCastException. Mode 0 receives an
 * error layout and an optional throwable, then sets the image, title, subtitle and retry
 * visibility for one of three states. Mode 1 receives a BindingAdapter and registers CategoriesTag
 * rows and their binder. Other modes hand the layout and throwable to
 * SearchActivity.updateEmptyView. Modes 0 and other both attach a ViewActionHandler to the retry
 * view.
 */
package app.tenor

import android.accounts.NetworkErrorException
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.utils.AppUtils
import com.drake.brv.BindingAdapter
import com.evlalor.emojigif.activity.BaseBindingActivity
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.tenor.SearchActivity
import com.evlalor.emojigif.tenor.TenorActivity
import com.evlalor.emojigif.tenor.model.CategoriesTag
import emojigif.lovestickers.wasticker.gifsticker.R
import extension.click
import app.resources.getString
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Lambda
import kotlin.reflect.typeOf

/**
 * Mode 0 fills the error view of [TenorActivity], mode 1 sets up the category tag list,
 * any other mode fills the error view of [SearchActivity].
 */
class ErrorViewHandler(private val activity: BaseBindingActivity<*, *>, private val mode: Int) :
    Lambda<Unit>(2), (Any?, Any?) -> Unit {
    override fun invoke(data1: Any?, data2: Any?) {
        when (mode) {
            0 -> {
                val view = data1 as View
                // A second argument that is not a Throwable becomes null through `as?`, so it is
                // handled the same as no error and takes the empty-result branch.
                val t = data2 as? Throwable
                val errorLayout = view as ViewGroup
                val activity = this.activity as TenorActivity
                // Each lookup uses `!!`, so the layout must contain all four ids or a
                // NullPointerException is thrown before anything is changed.
                val ivSearch: ImageView = errorLayout.findViewById(R.id.he)!!
                val tvTitle: TextView = errorLayout.findViewById(R.id.qz)!!
                val tvSubTitle: TextView = errorLayout.findViewById(R.id.r0)!!
                val loadRetry: TextView = errorLayout.findViewById(R.id.d6)!!
                // There are three states: null gives the empty result, NetworkErrorException gives
                // the network page, and any other throwable gives the generic error.
                if (t == null) {
                    // No error: empty state without subtitle and retry button
                    if (tvSubTitle.visibility != View.INVISIBLE) {
                        // The subtitle is made INVISIBLE so it keeps its layout space, while the
                        // retry view is made GONE and gives up its space.
                        tvSubTitle.visibility = View.INVISIBLE
                    }
                    if (loadRetry.visibility != View.GONE) {
                        loadRetry.visibility = View.GONE
                    }
                    ivSearch.setImageResource(R.drawable.i0)
                    tvTitle.text = getString(R.string.no_result)
                } else if (t is NetworkErrorException) {
                    // Only the network branch logs a page-view analytics event; the empty and
                    // generic states log nothing.
                    AppUtils.logFirebaseEvent(activity, EventName.PV, "NoNetworkPage")
                    if (tvSubTitle.visibility != View.VISIBLE) {
                        tvSubTitle.visibility = View.VISIBLE
                    }
                    if (loadRetry.visibility != View.VISIBLE) {
                        loadRetry.visibility = View.VISIBLE
                    }
                    ivSearch.setImageResource(R.drawable.fj)
                    // The tip text is split on newlines, with the first part used as the title and
                    // the second as the subtitle; "A\nB" gives title A and subtitle B, and a
                    // single line leaves getOrNull(1) null, so the subtitle falls back to
                    // error_tip.
                    val networkErrorStrings: List<String> = getString(R.string.no_network_tip).split("\n")
                    tvTitle.text = networkErrorStrings.firstOrNull() ?: getString(R.string.error_title)
                    tvSubTitle.text = networkErrorStrings.getOrNull(1) ?: getString(R.string.error_tip)
                } else {
                    if (tvSubTitle.visibility != View.VISIBLE) {
                        tvSubTitle.visibility = View.VISIBLE
                    }
                    if (loadRetry.visibility != View.VISIBLE) {
                        loadRetry.visibility = View.VISIBLE
                    }
                    ivSearch.setImageResource(R.drawable.fi)
                    tvTitle.text = getString(R.string.error_title)
                    tvSubTitle.text = getString(R.string.error_tip)
                }
                // The retry listener is attached again on every call and in all three states, even
                // when the retry view was just set to GONE.
                view.findViewById<View>(R.id.d6)!!.click(ViewActionHandler(activity, 1))
            }
            1 -> {
                val adapter = data1 as BindingAdapter
                val recyclerView = data2 as RecyclerView
                // Interface types and class types are registered in separate pools
                if (Modifier.isInterface(CategoriesTag::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<CategoriesTag>()] = TagLayoutIdProvider()
                } else {
                    adapter.typePool[typeOf<CategoriesTag>()] = TagLayoutProvider()
                }
                // Every bound row goes through TagItemBinder, which receives this activity cast to
                // TenorActivity.
                adapter.onBind(TagItemBinder(adapter, activity as TenorActivity))
            }
            else -> {
                val view = data1 as View
                val activity = this.activity as SearchActivity
                // Both branches call updateEmptyView; a non-null data2 that is not a Throwable
                // still arrives there as null.
                if (data2 != null) {
                    SearchActivity.updateEmptyView(activity, data2 as? Throwable, view as ViewGroup)
                } else {
                    SearchActivity.updateEmptyView(activity, null, view as ViewGroup)
                }
                // Unlike mode 0, this lookup is nullable, so a layout without the retry id just
                // skips the listener instead of throwing.
                val loadRetry = view.findViewById<View>(R.id.d6)
                if (loadRetry != null) {
                    loadRetry.click(ViewActionHandler(activity, 0))
                }
            }
        }
    }

}

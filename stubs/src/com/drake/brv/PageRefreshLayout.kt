// Stand-in for BRV's PageRefreshLayout (com.github.liangjingkanji:BRV, served only by JitPack, not here). The real one
// extends SmartRefreshLayout; the served kernel (io.github.scwang90 2.0.6) is built against the old support library
// (android.support.v4 NestedScrolling*, not jetified), so it can't be extended or loaded here, and this stand-in is a
// FrameLayout around its content (the first child, usually a RecyclerView). What it keeps of BRV:
//  - paging: `index` is the page number (1 = first); when load-more is enabled and the content is scrolled near its
//    end while more pages exist, index is raised and the onRefresh block runs; finish() ends the load;
//  - states: showError(tag) puts the error layout (errorLayout, or the layout attribute `error_layout`) over the
//    content and runs the onError block on it with the tag, unless content was already shown (`loaded`) and it is
//    not forced; showContent() removes it again. Pull-to-refresh gestures and headers/footers are not rebuilt.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Page number of the load in progress or last finished: 1 for the first page. */
    var index = 1

    /** True once content has been shown; showError then keeps the content unless forced. */
    var loaded = false

    /** Layout shown by showError. */
    @LayoutRes
    var errorLayout: Int = View.NO_ID

    private var enableLoadMore = true
    private var hasMore = true
    private var loading = false
    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null
    private var onError: (View.(Any?) -> Unit)? = null
    private var contentView: View? = null
    private var stateView: View? = null

    init {
        if (attrs != null) {
            for (i in 0 until attrs.attributeCount) {
                if (attrs.getAttributeName(i) == "error_layout") {
                    errorLayout = attrs.getAttributeResourceValue(i, View.NO_ID)
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val content = getChildAt(0) ?: return
        contentView = content
        if (content is RecyclerView) {
            content.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val count = manager.itemCount
                    if (count > 0 && manager.findLastVisibleItemPosition() >= count - PRELOAD_ITEMS) loadMore()
                }
            })
        }
    }

    /** Turns the pull-to-refresh gesture on or off; there is no such gesture in this stand-in, so nothing changes. */
    fun setEnableRefresh(enabled: Boolean): PageRefreshLayout = this

    fun setEnableLoadMore(enabled: Boolean): PageRefreshLayout {
        enableLoadMore = enabled
        return this
    }

    /** Runs for each page to load; read `index` to tell the first page (1) from the next ones. */
    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        return this
    }

    /** Runs on the error view each time showError shows it, with the tag given to showError. */
    fun onError(block: View.(Any?) -> Unit): PageRefreshLayout {
        onError = block
        return this
    }

    private fun loadMore() {
        if (!enableLoadMore || !hasMore || loading || stateView != null) return
        loading = true
        index++
        onRefresh?.invoke(this)
    }

    /** Ends the current load; hasMore false stops further load-more. */
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        loading = false
        this.hasMore = hasMore
    }

    fun showError(tag: Any? = null, force: Boolean = false) {
        if (!loaded || force) {
            stateView?.let { removeView(it) }
            stateView = null
            if (errorLayout != View.NO_ID) {
                val view = LayoutInflater.from(context).inflate(errorLayout, this, false)
                addView(view)
                stateView = view
                contentView?.visibility = View.GONE
                onError?.invoke(view, tag)
            }
        }
        finish(false)
    }

    fun showContent(hasMore: Boolean = true, tag: Any? = null) {
        stateView?.let { removeView(it) }
        stateView = null
        contentView?.visibility = View.VISIBLE
        loaded = true
        finish(true, hasMore)
    }

    private companion object {
        /** Load-more starts when the last visible item is this close to the end. */
        const val PRELOAD_ITEMS = 3
    }
}

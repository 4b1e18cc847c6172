package extension

import android.view.View

/** Runs block on each click of the view. */
fun View.click(block: (View) -> Unit) {
    setOnClickListener { block(it) }
}

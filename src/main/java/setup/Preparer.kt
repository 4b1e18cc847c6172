package setup

import android.content.Context

/**
 * Called once the preview integrity check has passed. What it set up is not in the first commit; nothing in this
 * build reaches it (the check before it stops), so it does nothing here.
 */
object Preparer {
    @JvmStatic
    fun prepare(context: Context) {
    }
}

/*
 * Resolves string resources through the application context, which is fetched on first use and
 * then reused.
 */
package app.resources

import androidx.annotation.StringRes
import com.evlalor.emojigif.MyApp

val appContext = lazy { MyApp.getAppContext() }

fun getString(@StringRes resId: Int): String {
    return appContext.value.getString(resId)
}

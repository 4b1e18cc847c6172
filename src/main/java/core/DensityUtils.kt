/*
 * Reads display metrics, configuration and application flags from a context for pixel sizes,
 * layout direction, night mode, tablet size, a metrics summary, debuggability and whether a
 * package is installed.
 */
package core

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.view.View

object DensityUtils {
    /**
     * Adds 0.5 before truncating to round: 10 dp at density 2.75 is 27.5, plus 0.5 is 28 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /**
     * Only an explicit night value counts; undefined counts as day.
     */
    @JvmStatic
    fun isNightMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /**
     * Size classes are ordered, so large and xlarge screens both count.
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    @JvmStatic
    fun getDensityInfo(context: Context): String {
        val metrics = context.resources.displayMetrics
        // Gives, for example, "1080x2400 420dpi density=2.625".
        return "${metrics.widthPixels}x${metrics.heightPixels} ${metrics.densityDpi}dpi density=${metrics.density}"
    }

    // the debug switch: true for a debuggable build
    @JvmStatic
    fun isDebuggable(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            // Any found package returns true; only NameNotFoundException is caught.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}

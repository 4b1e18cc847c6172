package fe

import analytics.PrefsHelper
import com.evlalor.emojigif.MyApp

/** The ad clicks counted today, as BaseAd.incrementClickCount stores them. */
object ClickCounter {
    @JvmStatic
    fun getCount(): Int = PrefsHelper.get(MyApp.getAppContext()).getInt("have_click_ad_times", 0)
}

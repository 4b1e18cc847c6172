/*
 * On a click, opens the Mobile Ads ad inspector over the held activity. Its completion callback is
 * empty, so the result is not handled here.
 */
package app.ui.sticker

import android.view.View
import com.evlalor.emojigif.activity.StickerPackListActivity
import com.google.android.gms.ads.MobileAds

/**
 * 点击事件监听器
 *
 * 点击时打开广告检查器（ad inspector）界面。
 *
 * @property activity 持有StickerPackListActivity的引用，用于在事件回调中获取Activity上下文
 */
class AdInspectorClickListener(
    private val activity: StickerPackListActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        MobileAds.openAdInspector(activity) { }
    }

}

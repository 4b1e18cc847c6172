package app.ui.sticker

import android.os.RemoteException
import android.view.View
import ads.client.AdsClient
import ads.client.AdsManager
import ads.client.AdsRegistry
import ads.client.ClientCreator
import ads.client.InspectorCallback
import com.google.android.gms.internal.ads.zzcat
import com.evlalor.emojigif.activity.StickerPackListActivity
import listeners.InspectorClosedListener

/**
 * 点击事件监听器
 *
 * 点击时在AdsManager单例上设置关闭监听器，并打开广告检查器（ad inspector）界面。
 *
 * @property activity 持有StickerPackListActivity的引用，用于在事件回调中获取Activity上下文
 */
class SearchClickListener(
    private val activity: StickerPackListActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val a = activity
        val listener = InspectorClosedListener()
        val manager = AdsManager.getInstance()
        synchronized(manager.lock) {
            // 首次使用时创建客户端
            if (manager.client == null) {
                val provider = AdsRegistry.INSTANCE.clientProvider
                manager.client = ClientCreator(provider, a).create(a, false) as AdsClient
            }
            manager.closedListener = listener
            try {
                manager.client.openAdInspector(InspectorCallback())
            } catch (e: RemoteException) {
                zzcat.zzg("Unable to open the ad inspector.")
            }
        }
    }

}

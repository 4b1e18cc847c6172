/*
 * Publishes a sticker pack through an Intent. publishStickerPack raises and saves the pack's image
 * data version and swaps the pack into StickerContentProvider's list. It then registers content
 * URIs for every pack's tray and sticker images and starts the Intent for a result, with its
 * action and extras taken from StringUtils.decodeText. When no activity handles that Intent, an
 * ActionDialogFragment with a PromptListener is shown instead.
 */
package com.evlalor.emojigif.vm

import android.content.ActivityNotFoundException
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.fragment.ActionDialogFragment
import app.prefs.PreferenceHelper
import app.sticker.pack.TemplateConfig
import app.diagnostics.StringUtils
import app.util2.PromptListener
import com.evlalor.emojigif.stickerData.StickerContentProvider

class StickerPackPrepareViewModel : BaseViewModel() {

    companion object {
        @JvmStatic
        fun publishStickerPack(activity: AppCompatActivity, pack: TemplateConfig, stateSaved: Boolean) {
            StringUtils.decodeText("", "")
            StringUtils.decodeText("", "")

            // A saved state, or the finishing activity checked just below, stops the method before
            // any preference or list is touched.
            if (stateSaved)
                return

            StringUtils.decodeText("", "")
            StringUtils.decodeText("", "")

            if (activity.isFinishing)
                return

            // 更新版本号逻辑
            val existingTimestamp = PreferenceHelper.getPrefs(activity).getLong("${pack.identifier}_ImageDataVersion", 1L)
            // The new version is one more than the larger of the stored value (default 1) and the
            // pack's value: stored 5 and pack 3 give 6, which is saved back.
            pack.imageDataVersion = Math.max(existingTimestamp, pack.imageDataVersion) + 1
            PreferenceHelper.getPrefs(activity).edit()
                .putLong("${pack.identifier}_ImageDataVersion", pack.imageDataVersion)
                .apply()

            StringUtils.decodeText("", "")

            // 更新贴纸包列表
            val stickerPacks = StickerContentProvider.templates as ArrayList<TemplateConfig>
            // The break is needed, since removing during for-each iteration would throw
            // ConcurrentModificationException on the next step. The pack is then added at the end,
            // so a pack with the same identifier is replaced, not duplicated.
            for (candidate in stickerPacks) {
                if (TextUtils.equals(candidate.identifier, pack.identifier)) {
                    stickerPacks.remove(candidate)
                    break
                }
            }
            stickerPacks.add(pack)

            // 更新URI匹配器
            StickerContentProvider.uriMatcher.addURI("emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider", "metadata", 1)
            StickerContentProvider.uriMatcher.addURI("emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider", "metadata/*", 2)
            StickerContentProvider.uriMatcher.addURI("emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider", "stickers/*", 3)

            // 为每个贴纸包添加URI
            for (stickerPack in stickerPacks) {
                StickerContentProvider.uriMatcher.addURI(
                    "emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider",
                    "stickers_asset/${stickerPack.identifier}/${stickerPack.trayImageFile}",
                    5
                )

                // 添加每个贴纸的URI
                for (sticker in stickerPack.items) {
                    StickerContentProvider.uriMatcher.addURI(
                        "emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider",
                        "stickers_asset/${stickerPack.identifier}/${sticker.imageFile}",
                        4
                    )
                }
            }

            // 创建并发送Intent
            val intent = Intent().apply {
                action = StringUtils.decodeText("", "")
                putExtra(StringUtils.decodeText("", ""), pack.identifier)
                putExtra(StringUtils.decodeText("", ""), StringUtils.decodeText("", ""))
                putExtra(StringUtils.decodeText("", ""), pack.name)
            }

            try {
                // Request code 200 marks the reply that comes back to the activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 200)
            } catch (e: ActivityNotFoundException) {
                val listener = PromptListener(activity)
                val dialog = ActionDialogFragment()
                dialog.callback = listener
                dialog.show(
                    activity.supportFragmentManager,
                    StringUtils.decodeText("", "")
                )
            }
        }
    }
}

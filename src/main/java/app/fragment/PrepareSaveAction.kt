package app.fragment

import app.util2.ViewUtils
import kotlinx.coroutines.CoroutineScope

// the encoded sticker is saved: the sheet may be closed again
class PrepareSaveAction(val fragment: StickerPackPrepareFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.finished = false
        ViewUtils.setVisibleOrGone(fragment.binding.ivClose, true)
    }
}

package app.fragment

import com.evlalor.emojigif.vm.StickerPackPrepareViewModel
import kotlinx.coroutines.CoroutineScope

// started with the add sheet: a prepared pack may now be published; a preset (bundled) pack is published at once
class EventStore(val fragment: StickerPackPrepareFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showErrorOnFail = true
        if (fragment.presetMode) {
            StickerPackPrepareViewModel.publishStickerPack(fragment.hostActivity, fragment.argPack, fragment.isStateSaved)
        }
    }
}

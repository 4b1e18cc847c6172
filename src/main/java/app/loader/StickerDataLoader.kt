package app.loader

import android.content.Context
import repository.StickerRepository

/** Makes sure the sections are there (the bundled ones at least) before one is looked up. */
object StickerDataLoader {
    @JvmStatic
    fun load(context: Context) {
        val repository = StickerRepository.getInstance()
        if (repository.sectionItems.isEmpty()) {
            repository.restoreConfigList()
        }
    }
}

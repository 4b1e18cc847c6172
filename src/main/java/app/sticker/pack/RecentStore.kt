package app.sticker.pack

/** Packs used lately, shown first in the home sections; a listener hears when they may be shown. */
object RecentStore {
    private val recents = ArrayList<TemplateConfig>()
    private var listener: RecentStoreListener? = null

    interface RecentStoreListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    @JvmStatic
    fun getRecents(): List<TemplateConfig> = recents

    @JvmStatic
    fun setListener(listener: RecentStoreListener?) {
        this.listener = listener
    }
}

package app.model

import app.sticker.pack.TemplateConfig

/**
 * One row of the home sections: a pack (bundled, from assets/res/contents, or remote, from the catalogue) and, for a
 * remote pack, where its zip is fetched. `id` is the pack's identifier (TemplateConfig.identifier), which also names its
 * download and its folder; `template` is the same field as `config`.
 */
class SectionItem {
    lateinit var config: TemplateConfig
    var template: TemplateConfig
        get() = config
        set(value) {
            config = value
        }
    var id: String = ""
    var title: String? = null
    var downloadUrl: String = ""
    var checksum: Boolean = false
    var unlockType: Int = 0
    var count: Int = 0
}

package app.prefs

/** One tab of the home title strip: its key (pack name, or a fixed tab's key) and its shown title. */
class TabItem(val name: String, val title: String?)

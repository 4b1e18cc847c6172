package app.model

/** A section of the search screen: mode 0 recent searches, 1 trending searches. */
data class SearchSection(val mode: Int, val items: List<String>, val title: String)

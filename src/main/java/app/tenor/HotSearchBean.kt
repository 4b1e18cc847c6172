/*
 * Pairs a locale string with an optional, possibly null list of phrases.
 */
package app.tenor

data class HotSearchBean(
    val local: String,
    val results: List<String>?
)

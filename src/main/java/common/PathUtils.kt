/*
 * Joins values by their string forms, null as "null"; fromEnd throws unless n is 1 to size.
 */
package common

object PathUtils {
    @JvmStatic
    fun concat(vararg parts: Any?): String {
        val sb = StringBuilder()
        for (part in parts) {
            sb.append(part)
        }
        return sb.toString()
    }

    // fromEnd(1, list) is the last element
    @JvmStatic
    fun <T> fromEnd(n: Int, list: List<T>): T = list[list.size - n]
}

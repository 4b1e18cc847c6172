/*
 * Joins path parts with no checks; defaultPackName(3, "Pack") gives "Pack 3".
 */
package app.utils

object PackUtils {
    @JvmStatic
    fun buildPath(dir: String, separator: String, name: String): String = dir + separator + name

    @JvmStatic
    fun defaultPackName(index: Int, prefix: String): String = "$prefix $index"
}

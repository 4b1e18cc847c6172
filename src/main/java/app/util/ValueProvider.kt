/*
 * Shared instance whose value calls ValueSource.read() again on every access.
 */
package app.util

import app.source.ValueSource

class ValueProvider {
    companion object {
        @JvmField
        val instance = ValueProvider()
    }
    val value: Int
        get() = ValueSource.read()
}

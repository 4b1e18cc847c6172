/*
 * Supplies PlatformRandom's Random, fetched from the holder on every access.
 */
package app.random

import java.util.Random

internal class ThreadRandom : PlatformRandom() {
    private val randomHolder = ThreadLocalHolder()

    override val random: Random
        get() = randomHolder.get()
}

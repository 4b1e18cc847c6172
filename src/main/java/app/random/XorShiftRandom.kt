/*
 * Implements a five-word xorshift generator whose output is offset by a counter that grows by
 * 362437 per call, as a serializable RandomBase.
 */
package app.random

import java.io.Serializable

internal class XorShiftRandom(seed: Long = System.nanoTime()) : RandomBase(), Serializable {
    // seeded so that the state is never all zero (stateV is the complement of stateA)
    private var stateA: Int = seed.toInt()
    private var stateB: Int = (seed ushr 32).toInt()
    private var stateC: Int = 0
    private var stateD: Int = 0
    private var stateV: Int = stateA.inv() // Value
    private var addend: Int = (stateA shl 10) xor (stateB ushr 4)

    /**
     * The mask is all ones for positive bitCount and zero otherwise; for bitCount 0 the Int shift
     * of 32 wraps to 0, so the mask forces the result to 0.
     */
    override fun nextBits(bitCount: Int): Int =
        nextRawInt().ushr(32 - bitCount) and (-bitCount shr 31)

    override fun nextRawInt(): Int {
        var t = stateA
        t = t xor (t ushr 2)
        stateA = stateB
        stateB = stateC
        stateC = stateD
        val v = stateV
        stateD = v
        t = t xor (t shl 1) xor v xor (v shl 4)
        stateV = t
        addend += 362437
        return t + addend
    }
}

package app.random

import java.io.Serializable

internal class XorShiftRandom : RandomBase(), Serializable {
    private var stateA: Int = 0
    private var stateB: Int = 0
    private var stateC: Int = 0
    private var stateD: Int = 0
    private var stateV: Int = 0 // Value
    private var addend: Int = 0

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

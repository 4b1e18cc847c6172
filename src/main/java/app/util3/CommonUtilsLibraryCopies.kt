// Library code that the first commit merged into CommonUtils.kt (R8 class merging), split out of that file as it
// stood: nothing in the app calls it and it needs library internals that are not here, so it stays out of the
// build (buildtools/outside-build.txt). The app's own part of CommonUtils.kt is built.

import com.google.protobuf.ByteString
import fe.a_2
import fe.b_2

import fe.e1_2
import fe.g_2
import fe.n_2

import od.d_2
import od.f_2
import qe.y_2
import u4.y2_2
import app.functions.p_2
import z4.c_2

open class CommonUtils: c_2 {

            , 1)
            val settings = y2_2.b()
            // The assignment is made under the lock on settings.e, so it cannot interleave with
            // other code that synchronizes on that object.
            synchronized(settings.e) {
                settings.h = requestConfiguration

        fun seedRandom(fromSeed: Long): zd.d_2 {
            // The low 32 bits go to seed[0] and the high 32 bits to seed[1]; the last two words
            // are zero. For example, 0x0000000100000002 gives seed[0]=2 and seed[1]=1.
            val seed: IntArray = intArrayOf(fromSeed.toInt(), (fromSeed shr 32).toInt(), 0, 0)

            require((seed[1] or seed[0] or seed[0].inv()) != 0) { "Initial state must have at least one non-zero element." }

            val rng = zd.d_2()
            rng.c = seed[0]
            rng.d = seed[1]
            rng.e = seed[2]
            rng.f = seed[3]
            // Because seed[3] is 0, this equals seed[0].inv(), e.g. 2 gives -3.
            rng.g = seed[0] xor seed[3].inv()
            rng.h = (seed[0] shl 10) xor (seed[1] ushr 4)
            (1..64).forEach { rng.b() }

            // rng.b() has already been called 64 times on the seeded state.
            return rng

        inline fun cancelJob(f: f_2, cause: CancellationException) {
            val job = f.x(e1_2.b_2.a)
            job?.l0(cause)

        // Escapes the bytes so that the result can be used as a C-escaped string literal.
        @SuppressLint("DefaultLocale")
        fun escapeBytes(input: ByteString): String {
            // The input size is only a lower bound for the capacity, because escapes are longer
            // than one character. byteAt is signed, so 0xFF arrives as -1 and the masks turn it
            // into "\377"; -128 becomes "\200".
            val builder = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                val b = input.byteAt(i).toInt()
                when (b) {
                    '\"'.code -> builder.append("\\\"")
                    '\''.code -> builder.append("\\\'")
                    '\\'.code -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> if (b in 32..126) {
                        builder.append(b.toChar())

                        builder.append('\\')
                        builder.append(('0'.code + ((b ushr 6) and 3)).toChar())
                        builder.append(('0'.code + ((b ushr 3) and 7)).toChar())
                        builder.append(('0'.code + (b and 7)).toChar())

        // Takes over the continuation cached in an [i_2] if there is one, else creates a new one.
        fun getCancellableContinuation(d: d_2): g_2<Any?> {
            // Anything other than an i_2 always gets a new g_2 in mode 1.
            if (d !is i_2) return g_2<Any?>(1, d)
            var alreadyCancelled: g_2<Any?>? = null
            // A null state is claimed by storing NO_RESULT. A cached g_2 is taken only if
            // compareAndSet succeeds; otherwise the loop reads the state again. Any other state
            // that is neither NO_RESULT nor a Throwable throws.

                val state = i_2.h.get(d)
                val NO_RESULT = ke.j_2.b
                if (state == null) {
                    i_2.h.set(d, NO_RESULT)
                    break

                if (state is g_2<*>) {
                    if (i_2.h.compareAndSet(d, state, NO_RESULT)) {
                        alreadyCancelled = state as g_2<Any?>
                        break

            if (alreadyCancelled != null) {
                val c = g_2.g.get(alreadyCancelled)
                // The cached g_2 is reused only when its state is not an n_2 with a non-null d;
                // otherwise q() is called on it and a new g_2 in mode 2 is returned.
                if (c is n_2 && c.d != null) {
                    alreadyCancelled.q()

                    g_2.f.set(alreadyCancelled, 536870911)
                    g_2.g.set(alreadyCancelled, b_2.a)
                    return alreadyCancelled

        // Binary search in y.f for the entry holding textPosition + 1.
        fun findLineIndex(y: y_2, textPosition: Int): Int {
            val key = textPosition + 1
            var low = 0
            var high = y.e.size - 1
            val lineStarts = y.f
            while (low <= high) {
                // This parses as (low + high) ushr 1, so the midpoint stays non-negative even if
                // the sum overflows Int.
                val mid = low + high ushr 1
                val midVal = lineStarts[mid]
                if (midVal < key) {
                    low = mid + 1

            // index is always negative here, so a miss returns low, the insertion point. Example:
            // y.f = [0, 5, 10] and textPosition 6 search for 7 and return 2.
            val index = -(low + 1)
            return if (index < 0) index.inv() else index

                // A failure while starting is delivered to completion, wrapped by jd.j_2.a, and is
                // also rethrown to the caller.
                ke.j_2.a(d0_2.f(d0_2.b(block, receiver, completion)), jd.n_2.a, null)
            } catch (e: Throwable) {
                completion.resumeWith(jd.j_2.a(e))
                throw e

    // Applies the new padding value to the card background and updates the shadow padding.
    @SuppressLint("RestrictedApi")
    fun updatePadding(padding: q.a_2, r: Float) {
        val background: q.b_2 = getCardBackground(padding)

        val delegate = padding as CardView.a
        val useCompatPadding = delegate.`this$0`.useCompatPadding
        val card_view: CardView = delegate.`this$0`
        val preventCornerOverlap = card_view.preventCornerOverlap
        // The background is updated and invalidated only when the radius, compat padding or
        // corner-overlap setting changed.
        if (r != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = r
            background.f = useCompatPadding
            background.g = preventCornerOverlap
            background.b(null)
            background.invalidateSelf()

        // Without compat padding the card gets zero padding.
        if (!card_view.useCompatPadding) {
            padding.a(0, 0, 0, 0)

        val elevation: Float = getCardBackground(padding).e
        val radius: Float = getCardBackground(padding).a
        val c: Boolean = card_view.preventCornerOverlap
        // Shadow padding is rounded up to whole pixels, so 2.1 becomes 3. The first and third
        // arguments get ceil, and the second and fourth get ceil2.
        val ceil = Math.ceil(q.c_2.a(elevation, radius, c).toDouble()).toInt()
        val ceil2 = Math.ceil(q.c_2.b(elevation, radius, c).toDouble()).toInt()
        padding.a(ceil, ceil2, ceil, ceil2)

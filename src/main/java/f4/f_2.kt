/*
 * Lets a single object stand in for many interfaces: target holds whatever each implementation
 * needs, and kind picks the body of get(). Every method casts target to the type its interface
 * expects, so an instance built for one role throws ClassCastException if it is used through
 * another. collect runs target as a suspending block on a SafeCollector, and c, d and e read it as
 * a list of keyframes. get builds a priority table or returns a shared instance, and the zza and
 * zzb overloads forward timings, results, error bundles and log messages to the object in target.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package f4

import android.os.Bundle
import android.text.TextUtils
import app.utils.StringUtils
import com.google.android.gms.internal.ads.zzamk
import com.google.android.gms.internal.ads.zzamp
import com.google.android.gms.internal.ads.zzcbl
import com.google.android.gms.internal.ads.zzfnt
import com.google.android.gms.internal.measurement.zzr
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import t4.h_2
import u2.i_2
import app.analytics2.d2_2
import app.analytics2.g5_2
import app.analytics2.i3_2
import app.analytics2.w0_2
import app.analytics2.w1_2
import app.analytics2.y0_2
import x2.l_2
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import kotlin.coroutines.coroutineContext

// kind selects which provider body get() runs
class f_2 : c4.b_2, Flow<Any?>, zzfnt, zzr, g5_2, id.a_2, zzamk, l_2 {

    @JvmField val kind: Int
    @JvmField val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The no-argument form fixes kind 0 with j4.b_2.a_2.a as target, so get() takes its first
     * branch.
     */
    constructor() {
        kind = 0
        val clockProvider = j4.b_2.a_2.a
        target = clockProvider
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // SafeCollector checks that emissions stay in the collecting coroutine's context; the
        // finally block releases it even when the block throws.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    override fun c(): u2.a_2 {
        val keyframes = target as List<*>
        // An empty list fails here with IndexOutOfBoundsException; only the first keyframe's c()
        // decides between u2.j_2 and i_2.
        if ((keyframes[0] as e3.a_2).c()) {
            return u2.j_2(keyframes)
        }
        return i_2(keyframes)
    }

    override fun d(): List<*> {
        return target as List<*>
    }

    override fun e(): Boolean {
        val keyframes = target as List<*>
        // The size check runs first, so an empty list returns false instead of throwing; two or
        // more keyframes also give false.
        return keyframes.size == 1 && (keyframes[0] as e3.a_2).c()
    }

    override fun get(): Any? {
        when (kind) {
            0 -> {
                val clock = (target as id.a_2).get() as j4.a_2?
                val configs = HashMap<x3.d_2, g4.e_2.a_2>()
                // DEFAULT gets 30000 and 86400000 with no flags, HIGHEST gets 1000 and 86400000
                // with no flags, and VERY_LOW gets 86400000 twice with DEVICE_IDLE.
                val defaultPriority = x3.d_2.DEFAULT
                val defaultFlags = Collections.emptySet<g4.e_2.b_2>()
                if (defaultFlags == null) {
                    throw NullPointerException("Null flags")
                }
                configs.put(defaultPriority, g4.c_2(30000L, 86400000L, defaultFlags))
                val highestPriority = x3.d_2.HIGHEST
                val highestFlags = Collections.emptySet<g4.e_2.b_2>()
                if (highestFlags == null) {
                    throw NullPointerException("Null flags")
                }
                configs.put(highestPriority, g4.c_2(1000L, 86400000L, highestFlags))
                val veryLowPriority = x3.d_2.VERY_LOW
                if (Collections.emptySet<g4.e_2.b_2>() == null) {
                    throw NullPointerException("Null flags")
                }
                val veryLowFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(g4.e_2.b_2.DEVICE_IDLE)))
                if (veryLowFlags == null) {
                    throw NullPointerException("Null flags")
                }
                configs.put(veryLowPriority, g4.c_2(86400000L, 86400000L, veryLowFlags))
                if (clock == null) {
                    throw NullPointerException("missing required property: clock")
                }
                // With three distinct keys put above, this passes only while x3.d_2 declares at
                // most three constants.
                if (configs.keys.size < x3.d_2.values().size) {
                    throw IllegalStateException("Not all priorities have been configured")
                }
                HashMap<x3.d_2, g4.e_2.a_2>()
                return g4.b_2(clock, configs)
            }
            else -> {
                // Any kind other than 0 ignores target and returns u8.a_2.e() after
                // StringUtils.checkNotNull.
                val instance = u8.a_2.e()
                StringUtils.checkNotNull(instance)
                return instance
            }
        }
    }

    /**
     * Elapsed time is the wall clock now minus the start: a start 250 ms ago gives 250.
     */
    override fun zza(code: Int, startTimeMillis: Long) {
        (target as h_2).h.zzd(code, System.currentTimeMillis() - startTimeMillis)
    }

    override fun zzb(code: Int, startTimeMillis: Long, message: String?) {
        (target as h_2).h.zze(code, System.currentTimeMillis() - startTimeMillis, message)
    }

    override fun zza(result: zzamp) {
        (target as zzcbl).zzd(result)
    }

    override fun zza(name: String?, bundle: Bundle?) {
        val empty = TextUtils.isEmpty(name)
        // The cast runs before the name check, so a wrong target fails with ClassCastException
        // even for a non-empty name.
        val scion = target as i3_2
        // TextUtils.isEmpty is true for null and empty strings, so only those reach scion.k; any
        // other name throws.
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        scion.k("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    override fun zza(level: Int, message: String?, args: List<*>, primary: Boolean, secondary: Boolean) {
        // Index is level minus 1. Level 1 picks m, level 2 picks g, h or f, level 4 picks n, and
        // level 5 picks j, k or i; level 3 or any other value falls back to l.
        val index = level - 1
        val client: h8.d_2 = target as w1_2
        val logger: w0_2
        when (index) {
            0 -> {
                val logs: y0_2 = (client.a as d2_2).i
                d2_2.g(logs)
                logger = logs.m
            }
            1 -> {
                // Primary wins: with it true, secondary is ignored. Example: level 5 with primary
                // false and secondary true gives i.
                if (primary) {
                    val logs: y0_2 = (client.a as d2_2).i
                    d2_2.g(logs)
                    logger = logs.g
                } else if (!secondary) {
                    val logs: y0_2 = (client.a as d2_2).i
                    d2_2.g(logs)
                    logger = logs.h
                } else {
                    val logs: y0_2 = (client.a as d2_2).i
                    d2_2.g(logs)
                    logger = logs.f
                }
            }
            3 -> {
                val logs: y0_2 = (client.a as d2_2).i
                d2_2.g(logs)
                logger = logs.n
            }
            4 -> {
                if (primary) {
                    val logs: y0_2 = (client.a as d2_2).i
                    d2_2.g(logs)
                    logger = logs.j
                } else if (!secondary) {
                    val logs: y0_2 = (client.a as d2_2).i
                    d2_2.g(logs)
                    logger = logs.k
                } else {
                    val logs: y0_2 = (client.a as d2_2).i
                    d2_2.g(logs)
                    logger = logs.i
                }
            }
            else -> {
                val logs: y0_2 = (client.a as d2_2).i
                d2_2.g(logs)
                logger = logs.l
            }
        }
        // One to three args pick the b, c or d overload, with the message in the positions shown;
        // zero or more than three args call a(message) and drop them all.
        when (args.size) {
            1 -> logger.b(args[0], message)
            2 -> logger.c(args[0], message, args[1])
            3 -> logger.d(message, args[0], args[1], args[2])
            else -> logger.a(message)
        }
    }
}

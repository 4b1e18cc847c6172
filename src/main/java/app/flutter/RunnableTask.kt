/*
 * Runs one of five deferred actions chosen by id. Id 0 prefetches the Flutter default font
 * manager, id 1 calls o on a Toolbar, id 2 starts a refresh on an idle PageRefreshLayout, id 3
 * invokes a Boolean callback, and any other id logs an app-start trace. Each branch casts target,
 * so a target that does not match its id throws ClassCastException.
 */
package app.flutter

import androidx.appcompat.widget.Toolbar

import com.drake.brv.PageRefreshLayout
import com.google.firebase.perf.metrics.AppStartTrace

import perf.ProcessState
import perf.TraceProto

import refresh.RefreshState

import java.util.ArrayList

class RunnableTask(@JvmField val target: Any, @JvmField val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                val loader = target as FlutterLoaderInitTask
                val config = loader.loader.flutterJni
                config.prefetchDefaultFontManager()
            }

            1 -> {
                (target as Toolbar).o()
            }

            2 -> {
                val layout = target as PageRefreshLayout
                val state = layout.getState()
                // A refresh starts only from IDLE; in any other state the layout is left alone.
                if (state == RefreshState.IDLE) {
                    val nextState = RefreshState.REFRESHING
                    val timestamp = PageRefreshLayout.j1
                    layout.y(nextState)
                    layout.b(layout)
                }
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val superMethod = target as (Boolean) -> Unit
                // The callback always receives true.
                superMethod.invoke(true)
            }

            else -> {
                // Every id other than 0 to 3 lands here, so target must be an AppStartTrace.
                val timestamp = AppStartTrace.w
                val trace = target as AppStartTrace
                // The parent trace spans from d() to l, and its subtraces split that span at j and
                // k. For d=0, j=100, k=250 and l=400, they last 100, 150 and 150, summing to the
                // parent's 400.
                val traceMS = TraceProto.newBuilder()
                     .setName("_as")
                     .setStartMicros(trace.d().micros)
                     .setDurationMicros(trace.d().durationUntil(trace.l))

                val subtraces: MutableList<TraceProto> = ArrayList<TraceProto>(3)

                val subtraceMS = TraceProto.newBuilder()
                     .setName("_astui")
                     .setStartMicros(trace.d().micros)
                     .setDurationMicros(trace.d().durationUntil(trace.j))
                subtraces.add(subtraceMS.build())

                val subtraceDiff_MS = TraceProto.newBuilder()
                     .setName("_astfd")
                     .setStartMicros(trace.j.micros)
                     .setDurationMicros(trace.j.durationUntil(trace.k))
                subtraces.add(subtraceDiff_MS.build())

                val subtraceMS_ = TraceProto.newBuilder()
                     .setName("_asti")
                     .setStartMicros(trace.k.micros)
                     .setDurationMicros(trace.k.durationUntil(trace.l))
                subtraces.add(subtraceMS_.build())

                // copyOnWrite precedes each direct change to traceMS.instance so the builder's
                // message can be mutated.
                traceMS.copyOnWrite()
                TraceProto.addAllSubtraces(traceMS.instance, subtraces)
                val session = trace.r.toProto()
                traceMS.copyOnWrite()
                TraceProto.addPerfSession(traceMS.instance, session)

                val subtracesMS = traceMS.build()
                trace.b.log(subtracesMS, ProcessState.FOREGROUND_BACKGROUND)
            }
        }
    }
}

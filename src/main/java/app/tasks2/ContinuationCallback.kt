package app.tasks2

import android.content.Context

import adevents.AdResponseInfo
import adevents.PaidEventListener

import app.ads2.BaseAd
import app.ads2.BaseNativeAdManager
import app.device.TaskCallback

import com.google.firebase.remoteconfig.internal.b_2

import nativeads.LoadedNativeAd

import remote.AdRevenueValue
import remote.ConfigFetchCallable
import remote.ConfigFetchContinuation

import tasks.PendingTask
import tasks.PendingTasks
import tasks.TaskContinuation

class ContinuationCallback(
    @JvmField val owner: Any,
    @JvmField val context: Any,
    @JvmField val target: Any
) : PaidEventListener, TaskContinuation<Any?, Any?> {
    override fun onPaidEvent(responseAdapter: AdRevenueValue) {
        val adapter: BaseAd = owner as BaseNativeAdManager
        val nativeAd = target as LoadedNativeAd
        val context = context as Context
        val adUnitId = adapter.getAdUnitId(context)
        val responseInfo: AdResponseInfo? = nativeAd.responseInfo
        adapter.reportPaidRevenue(context, responseAdapter, adUnitId, responseInfo?.adapterName(), "NATIVE_CARD")
    }

    override fun then(task: PendingTask<Any?>): Any? {
        val manager = owner as RemoteConfigManager
        val thisTask = context as PendingTask<*>
        if (!thisTask.isSuccessful() || thisTask.result() == null) {
            return PendingTasks.ofResult(false)
        }

        val currentConfig = thisTask.result() as b_2
        val fetchedTask = target as PendingTask<*>
        if (fetchedTask.isSuccessful()) {
            val fetchedConfig = fetchedTask.result() as b_2?
            if (fetchedConfig != null && currentConfig.c.equals(fetchedConfig.c)) {
                return PendingTasks.ofResult(false)
            }
        }
        val fetcher = manager.fetcher
        val callable = ConfigFetchCallable(fetcher, currentConfig)
        val executor = fetcher.executor
        val storedTask = PendingTasks.runAsync(callable, executor)
            .thenOnSuccess(executor, ConfigFetchContinuation(fetcher, currentConfig))
        val callback = TaskCallback(manager, 2)
        return storedTask.continueOn(manager.mainExecutor, callback)
    }
}

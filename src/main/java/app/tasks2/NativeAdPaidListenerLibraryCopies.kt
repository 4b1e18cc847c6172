// Library code that the first commit merged into NativeAdPaidListener.kt (R8 class merging), split out of that file as it
// stood: nothing in the app calls it and it needs library internals that are not here, so it stays out of the
// build (buildtools/outside-build.txt). The app's own part of NativeAdPaidListener.kt is built.

import app.device.NativeAdLoadedCall

import com.google.firebase.remoteconfig.internal.b_2

import nativeads.LoadedNativeAd

import remote.AdRevenueValue
import remote.ConfigFetchCallable
import remote.ConfigFetchContinuation

import tasks.PendingTask
import tasks.PendingTasks
import tasks.TaskContinuation

    override fun then(task: PendingTask<Any?>): Any? {
        val manager = owner as RemoteConfigManager
        val thisTask = context as PendingTask<*>
        if (!thisTask.isSuccessful() || thisTask.result() == null) {
            return PendingTasks.ofResult(false)

        val currentConfig = thisTask.result() as b_2
        val fetchedTask = target as PendingTask<*>
        if (fetchedTask.isSuccessful()) {
            val fetchedConfig = fetchedTask.result() as b_2?
            if (fetchedConfig != null && currentConfig.c.equals(fetchedConfig.c)) {
                return PendingTasks.ofResult(false)

        val fetcher = manager.fetcher
        val callable = ConfigFetchCallable(fetcher, currentConfig)
        val executor = fetcher.executor
        val storedTask = PendingTasks.runAsync(callable, executor)
            .thenOnSuccess(executor, ConfigFetchContinuation(fetcher, currentConfig))
        val callback = NativeAdLoadedCall(manager, 2)
        return storedTask.continueOn(manager.mainExecutor, callback)

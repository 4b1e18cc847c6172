package app.tasks

import app.api.ApiRegistry
import app.api.HostApi
import app.bridge.Channel
import app.bridge.Responder
import app.callbacks.UploadScheduler
import app.errors.ErrorWrapper
import app.remoteconfig.CacheCombiner
import app.remoteconfig.ConfigStore
import app.support.Listener
import app.sync.SyncGuard
import app.tasks2.CompletionStep
import app.tasks2.PendingTask
import app.tasks2.PendingTasks
import app.tasks2.SuccessStep
import java.util.concurrent.CountDownLatch

class CallbackAdapter(val owner: Any?) : Listener, SyncGuard.GuardedAction, SuccessStep, Channel.Receiver, CompletionStep {

    constructor() : this(ApiRegistry.Defaults.instance)

    override fun onResult(result: Any?, responder: Responder) {
        val adapter = owner as HostApi
        val args = result as List<*>
        val key = args[0] as String
        val value = args[1] as String
        val reply: List<Any?> = try {
            adapter.set(key, value)
            listOf(null)
        } catch (t: Throwable) {
            ErrorWrapper.wrap(t)
        }
        responder.respond(reply)
    }

    override fun combineAll(params: Any?): PendingTask {
        val worker = owner as ConfigStore
        val fetchedTask = worker.fetchedCache.load()
        val activeTask = worker.activeCache.load()
        val combinedTask = PendingTasks.whenAll(fetchedTask, activeTask)
        return combinedTask.chain(worker.executor, CacheCombiner(worker, fetchedTask, activeTask))
    }

    override fun execute(): Any? {
        val wrapper = owner as UploadScheduler
        wrapper.metricsStore.reset()
        return null
    }

    override fun then(task: PendingTask?): Any? {
        val latch = owner as CountDownLatch
        latch.countDown()
        return null
    }
}

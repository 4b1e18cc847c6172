// Library code that the first commit merged into CallbackAdapter.kt (R8 class merging), split out of that file as it
// stood: nothing in the app calls it and it needs library internals that are not here, so it stays out of the
// build (buildtools/outside-build.txt). The app's own part of CallbackAdapter.kt is built.

import app.bridge.Channel
import app.bridge.Responder
import app.callbacks.UploadScheduler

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

    override fun combineAll(params: Any?): PendingTask {
        val worker = owner as ConfigStore
        val fetchedTask = worker.fetchedCache.load()
        val activeTask = worker.activeCache.load()
        val combinedTask = PendingTasks.whenAll(fetchedTask, activeTask)
        return combinedTask.chain(worker.executor, CacheCombiner(worker, fetchedTask, activeTask))

    override fun execute(): Any? {
        val wrapper = owner as UploadScheduler
        wrapper.metricsStore.reset()

    override fun then(task: PendingTask?): Any? {
        val latch = owner as CountDownLatch
        latch.countDown()

// Library code that the first commit merged into AppUtils.kt (R8 class merging), split out of that file as it
// stood: nothing in the app calls it and it needs library internals that are not here, so it stays out of the
// build (buildtools/outside-build.txt). The app's own part of AppUtils.kt is built.

import jobs.FailedResult
import jobs.JobStates
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import listeners.CompletionListener
import logging.Logger
import rewards.RewardInfo
import scopes.ScopedCoroutine

open class AppUtils : ViewBinder, CompletionListener, RewardInfo {
    override fun getType(): String {

        fun checkEmpty(g: SetHolder): SetHolder {
            g.map.markReadOnly()
            return if (g.map.length <= 0) SetHolder.EMPTY else g

                    val nowDay = o_2.f()
                    val startTs = o_2.g(installDay)
                    val days = ((o_2.g(nowDay) - startTs) / 86400000L).toInt()

        fun runCoroutine(receiver: ScopedCoroutine, completion: ScopedCoroutine, block: (Any?, Any?) -> Any?): Any? {
            val result = try {
                block.invoke(completion, receiver)
            } catch (e: Throwable) {
                FailedResult(false, e)

            if (result === COROUTINE_SUSPENDED) return result

            val completed = receiver.tryComplete(result)
            if (completed !== JobStates.WAITING_CHILDREN) {
                if (completed is FailedResult) throw completed.cause
                return JobStates.unbox(completed)

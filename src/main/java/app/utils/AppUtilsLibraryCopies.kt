// Library code that the first commit merged into AppUtils.kt (R8 class merging), split out of that file as it
// stood: nothing in the app calls it and it needs library internals that are not here, so it stays out of the
// build (buildtools/outside-build.txt). The app's own part of AppUtils.kt is built.

import common.Logger
import coroutines.ContextUtils
import coroutines.ResumableTask
import coroutines.internal.DispatchedWrapper
import coroutines.internal.SegmentMarkers
import coroutines.internal.SegmentNode
import coroutines.internal.ThreadContextUtils

    fun getSegment(value: Any?): SegmentNode? {
        if (value === SegmentMarkers.CLOSED) {
            throw IllegalStateException("Does not contain segment")

    fun setHintFromParent(connection: InputConnection?, editorInfo: EditorInfo?, editText: View) {
        if (connection == null || editorInfo!!.hintText != null) return
        var current = editText.parent
        do {
            if (current !is View) return
            if (current is HintProvider) {
                editorInfo.hintText = current.getHint()

    fun dispatchResume(
        completedExceptionallyOrNull: ResumableTask<Any?>,
        block: Continuation<Any?>,
        intercepted: Boolean

        val state = completedExceptionallyOrNull.takeState()
        val cause = completedExceptionallyOrNull.getExceptionalResult(state)
        val result: Result<Any?> =
            if (cause != null) Result.failure(cause) else Result.success(completedExceptionallyOrNull.getSuccessfulResult(state))
        if (intercepted) {

            val ct = block as DispatchedWrapper<Any?>
            val continuation = ct.continuation
            val ctx = continuation.context
            val updatedContext = ThreadContextUtils.updateThreadContext(ctx, ct.countOrElement)
            val delegate = if (updatedContext !== ThreadContextUtils.NO_THREAD_ELEMENTS) ContextUtils.updateUndispatchedCompletion(continuation, ctx, updatedContext) else null

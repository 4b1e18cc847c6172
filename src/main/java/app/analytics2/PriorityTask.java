/*
 * A FutureTask around a Runnable or a Callable, given a sequence number from the executor's shared
 * counter when it is built. compareTo orders tasks by the background flag first and then by
 * sequence, so that a priority queue can order them. A failure is logged with the task's
 * description before it is stored in the future.
 */
package app.analytics2;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PriorityTask extends FutureTask implements Comparable {
    public final TaskExecutor owner;
    public final long sequence;
    public final String description;
    public final boolean background;

    public PriorityTask(TaskExecutor owner, Runnable runnable, boolean background, String description) {
        // The null result means get() returns null once the Runnable completes.
        super(runnable, null);
        this.sequence = TaskExecutor.sequenceCounter.getAndIncrement();
        this.owner = owner;
        this.description = description;
        this.background = background;
        // This only logs the overflow. The task is still built and keeps this sequence.
        if (this.sequence == Long.MAX_VALUE) {
            Logger logger = ((AppInstance) owner.app).logger;
            AppInstance.checkInitialized(logger);
            logger.errorLogger.log("Tasks index overflow");
        }
    }

    public PriorityTask(TaskExecutor owner, Callable callable, boolean background) {
        super(callable);
        this.sequence = TaskExecutor.sequenceCounter.getAndIncrement();
        this.owner = owner;
        // The Callable variant always uses this fixed failure description.
        this.description = "Task exception on worker thread";
        this.background = background;
        if (this.sequence == Long.MAX_VALUE) {
            Logger logger = ((AppInstance) owner.app).logger;
            AppInstance.checkInitialized(logger);
            logger.errorLogger.log("Tasks index overflow");
        }
    }

    // Flagged tasks sort first; otherwise tasks keep their submission order.
    @Override
    public final int compareTo(Object obj) {
        PriorityTask other = (PriorityTask) obj;
        boolean otherBg = other.background;
        boolean thisBg = this.background;
        if (thisBg != otherBg) {
            // Example: if this task is background and the other is not, the result is -1, so this
            // task comes first in ascending order.
            return thisBg ? -1 : 1;
        }
        long thisIdx = this.sequence;
        long otherIdx = other.sequence;
        if (thisIdx < otherIdx) {
            return -1;
        }
        // Reached only when the two sequences are equal. A warning is logged and the tasks count
        // as equal.
        if (thisIdx <= otherIdx) {
            Logger logger = ((AppInstance) this.owner.app).logger;
            AppInstance.checkInitialized(logger);
            logger.warnLogger.logWithValue(Long.valueOf(thisIdx), "Two tasks share the same index. index");
            return 0;
        }
        return 1;
    }

    @Override
    public final void setException(Throwable t) {
        Logger logger = ((AppInstance) this.owner.app).logger;
        AppInstance.checkInitialized(logger);
        logger.errorLogger.logWithValue(t, this.description);
        super.setException(t);
    }
}

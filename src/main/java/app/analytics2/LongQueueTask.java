/*
 * A queued task that logs at info level that tasks have waited a long time.
 */
package app.analytics2;

public final class LongQueueTask extends BaseTask {
    public final ScreenTracker owner;

    public LongQueueTask(ScreenTracker owner, TaskQueue queue) {
        super(queue);
        this.owner = owner;
    }

    @Override
    public final void execute() {
        Logger logger = ((AppInstance) this.owner.app).logger;
        AppInstance.checkInitialized(logger);
        logger.infoLogger.log("Tasks have been queued for a long time");
    }
}

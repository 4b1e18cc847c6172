/*
 * Logs a thread's uncaught throwable through the app's error logger, using the thread name given
 * at construction. It only logs and does not rethrow.
 */
package app.analytics2;

public final class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    public final TaskExecutor executor;
    public final String threadName;

    public ExceptionReporter(TaskExecutor executor, String threadName) {
        this.executor = executor;
        this.threadName = threadName;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable e) {
        Logger logger = ((AppInstance) this.executor.app).logger;
        AppInstance.checkInitialized(logger);
        logger.errorLogger.logWithValue(e, this.threadName);
    }
}

/*
 * Completes a wakeful intent once the host job service accepts the start id. When zzc returns true
 * for this startId, the task logs the processed upload with its id and logs the completion. It
 * then hands the intent back to completeIntent.
 */
package app.analytics2;

import android.content.Intent;

//唤醒意图任务
public final class WakefulIntentTask implements Runnable {
    public final ServiceContext service;
    public final int startId;
    public final Logger logger;
    public final Intent intent;

    public WakefulIntentTask(ServiceContext service, int startId, Logger logger, Intent intent) {
        this.service = service;
        this.startId = startId;
        this.logger = logger;
        this.intent = intent;
    }

    @Override
    public final void run() {
        ServiceContext context = this.service;
        JobService jobService = (JobService) context.host;
        int startId = this.startId;
        // A false result does nothing at all: the intent is not completed and nothing is logged.
        if (jobService.zzc(startId)) {
            logger.debug.logWith(startId, "Local AppMeasurementService processed last upload request. StartId");
            context.getLogger().debug.log("Completed wakeful intent.");
            jobService.completeIntent(intent);
        }
    }
}

/*
 * Ends one exposure of an ad unit on the tracker's thread. It counts down a per-unit exposure
 * count kept in ExposureTracker. When a unit's count reaches zero, it logs how long that unit was
 * exposed. When no units remain, it logs the total exposure time since the first exposure. It
 * reads and clears exposureCounts, firstExposureTimes and firstExposureTime, which earlier start
 * calls must have set.
 */
package app.analytics2;

import com.google.android.gms.common.internal.l_2;

import java.util.Map;

public final class EndExposureTask implements Runnable {
    public final ExposureTracker owner;
    public final String adUnitId;
    public final long timestamp;

    public EndExposureTask(ExposureTracker owner, String adUnitId, long timestamp) {
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        ExposureTracker owner = this.owner;
        owner.verifyThread();
        String adUnitId = this.adUnitId;
        l_2.e(adUnitId);
        Map<String, Integer> exposureCounts = owner.exposureCounts;
        Integer prevCount = exposureCounts.get(adUnitId);
        AppInstance app = (AppInstance) owner.app;
        // An unknown id is only logged, and no count or time changes.
        if (prevCount == null) {
            Logger logger = app.logger;
            AppInstance.checkInitialized(logger);
            logger.errorLogger.logWithValue(adUnitId, "Call to endAdUnitExposure for unknown ad unit id");
            return;
        }
        ScreenDataProvider screenDataProvider = app.screenDataProvider;
        AppInstance.ensureReady(screenDataProvider);
        ScreenData screenData = screenDataProvider.getScreenData(false);
        // For example, a count of 2 becomes 1 and is stored back with no logging. A count of 1
        // becomes 0, so the entry is removed and the duration is logged.
        int newCount = prevCount.intValue() - 1;
        if (newCount == 0) {
            exposureCounts.remove(adUnitId);
            Long startTime = (Long) owner.firstExposureTimes.get(adUnitId);
            long now = this.timestamp;
            Logger logger = app.logger;
            if (startTime == null) {
                AppInstance.checkInitialized(logger);
                logger.errorLogger.log("First ad unit exposure time was never set");
            } else {
                // Example: start 1000 and timestamp 4500 give 3500.
                long startTimestamp = now - startTime;
                owner.firstExposureTimes.remove(adUnitId);
                owner.logAdUnitExposure(adUnitId, startTimestamp, screenData);
            }
            // Total exposure is logged only after the last tracked unit ends.
            if (!exposureCounts.isEmpty()) {
                return;
            }
            long firstExposureTime = owner.firstExposureTime;
            if (firstExposureTime == 0) {
                AppInstance.checkInitialized(logger);
                logger.errorLogger.log("First ad exposure time was never set");
                return;
            }
            owner.logTotalExposure(now - firstExposureTime, screenData);
            owner.firstExposureTime = 0L;
            return;
        }
        exposureCounts.put(adUnitId, Integer.valueOf(newCount));
    }
}

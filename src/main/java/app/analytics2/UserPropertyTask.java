/*
 * Checks the thread and readiness on the service's screen tracker, then builds consent settings by
 * calling createSettings(false). It then submits a SetUserPropertyTask to the tracker, carrying
 * the name, origin, those settings and the callback. The task itself returns nothing; any result
 * reaches the caller only through the callback.
 */
package app.analytics2;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class UserPropertyTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final zzcf callback;
    public final String name;
    public final String origin;

    //构造
    public UserPropertyTask(AppMeasurementDynamiteService service, zzcf callback, String name, String origin) {
        this.service = service;
        this.callback = callback;
        this.name = name;
        this.origin = origin;
    }

    @Override
    public final void run() {
        ScreenTracker tracker = service.a.getScreenTracker();
        tracker.checkThread();
        tracker.checkReady();
        ConsentSettings settings = tracker.createSettings(false);
        tracker.submit(new SetUserPropertyTask(tracker, name, origin, settings, callback));
    }
}

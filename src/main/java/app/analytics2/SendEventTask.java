/*
 * Sends one event, with its consent settings, over ScreenTracker's remote service and then
 * flushes. When no service is connected, the data is dropped and an error is logged.
 */
package app.analytics2;

import com.google.android.gms.common.internal.l_2;

public final class SendEventTask implements Runnable {
    public final ScreenTracker service;
    public final ConsentSettings request;
    /**
     * When true, sendEvent receives null in place of the event, so only the consent settings are
     * passed.
     */
    public final boolean dropEvent;
    public final EventParams2 event;

    public SendEventTask(ScreenTracker service, ConsentSettings request, boolean dropEvent, EventParams2 event) {
        this.service = service;
        this.request = request;
        this.dropEvent = dropEvent;
        this.event = event;
    }

    @Override
    public final void run() {
        ScreenTracker service = this.service;
        IMeasurementService svc = service.remoteService;
        // The service is read once into a local, so the null check and the send use the same
        // reference.
        if (svc == null) {
            Logger logger = ((AppInstance) service.app).logger;
            AppInstance.checkInitialized(logger);
            logger.errorLogger.log("Discarding data. Failed to send event to service");
            return;
        }

        ConsentSettings request = this.request;
        l_2.h(request);
        service.sendEvent(svc, this.dropEvent ? null : this.event, request);
        // Flush runs only after a send, never on the discard path.
        service.flush();
    }
}

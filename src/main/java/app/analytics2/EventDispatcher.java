/*
 * Runs one of four jobs, chosen by the type code, and casts target and payload to whatever that
 * job expects. Type 0 applies consent settings to an app engine. Type 1 builds a conditional
 * property from a bundle and passes it to the screen tracker. Type 2 fills an AtomicReference with
 * a config value and wakes a thread waiting on it. Any other type sends the current screen to a
 * remote service. If the type does not match the objects passed in, the casts throw a
 * ClassCastException at run time.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

//统计事件分发
public final class EventDispatcher implements Runnable {
    /**
     * Picks the branch in run(); any value other than 0, 1 or 2 falls to the screen-sending
     * branch.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    public EventDispatcher(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {

            // The engine is made ready before the settings are applied to it.
            case 0: {
                AppHolder app = (AppHolder) target;
                app.engine.ensureReady();
                ConsentSettings settings = (ConsentSettings) payload;
                app.engine.applySettings(settings);
                return;
            }

            case 1: {

                ServiceConnection connection = (ServiceConnection) target;
                // The thread and readiness checks run before any bundle field is read.
                connection.checkThread();
                connection.checkReady();
                Bundle localBundle = (Bundle) payload;
                com.google.android.gms.common.internal.l_2.h(localBundle);
                String name = localBundle.getString("name");
                String origin = localBundle.getString("origin");
                com.google.android.gms.common.internal.l_2.e(name);
                com.google.android.gms.common.internal.l_2.e(origin);
                com.google.android.gms.common.internal.l_2.h(localBundle.get("value"));
                AppInstance app = (AppInstance) connection.host;
                // When measurement is disabled, nothing is built and only a debug line is logged.
                if (app.isEnabled()) {
                    // Pairs the trigger timestamp and raw value with the checked name and origin.
                    EventPayload eventPayload = new EventPayload(
                            localBundle.getLong("triggered_timestamp"),
                            localBundle.get("value"),
                            name, origin);
                    EventParams2 triggeredEvent;
                    EventParams2 timedOutEvent;
                    EventParams2 expiredEvent;
                    // All three events are built inside one try. If any createEvent call throws
                    // IllegalArgumentException, the method returns and no property is set at all,
                    // not even a partial one.
                    try {
                        EventManager manager = app.eventManager;
                        AppInstance.requireInitialized(manager);
                        localBundle.getString("app_id");
                        triggeredEvent = manager.createEvent(localBundle.getString("triggered_event_name"), localBundle.getBundle("triggered_event_params"), origin, 0L, true);
                        EventManager timedOutManager = app.eventManager;
                        AppInstance.requireInitialized(timedOutManager);
                        localBundle.getString("app_id");
                        timedOutEvent = timedOutManager.createEvent(localBundle.getString("timed_out_event_name"), localBundle.getBundle("timed_out_event_params"), origin, 0L, true);
                        EventManager expiredManager = app.eventManager;
                        AppInstance.requireInitialized(expiredManager);
                        localBundle.getString("app_id");
                        expiredEvent = expiredManager.createEvent(localBundle.getString("expired_event_name"), localBundle.getBundle("expired_event_params"), origin, 0L, true);
                    } catch (IllegalArgumentException exception) {
                        return;
                    }

                    // The constructor arguments are positional: the timed-out event comes right
                    // after the trigger event name, the triggered event after trigger_timeout, and
                    // the expired event after time_to_live.
                    ConditionalProperty property = new ConditionalProperty(
                            localBundle.getString("app_id"),
                            origin, eventPayload,
                            localBundle.getLong("creation_timestamp"), false,
                            localBundle.getString("trigger_event_name"), timedOutEvent,
                            localBundle.getLong("trigger_timeout"), triggeredEvent,
                            localBundle.getLong("time_to_live"), expiredEvent);
                    ScreenTracker tracker = app.getScreenTracker();
                    tracker.setConditionalProperty(property);
                } else {
                    Logger logger = app.logger;
                    AppInstance.requireActive(logger);
                    logger.debug.log("Conditional property not set since app measurement is disabled");
                }
                return;
            }

            // The reference doubles as the hand-off point between threads: the result is stored in
            // it, and a thread waiting on it is woken.
            case 2: {
                AtomicReference ref = (AtomicReference) payload;
                // notify needs the reference's monitor to be held; without it, notify throws
                // IllegalMonitorStateException.
                synchronized (ref) {
                    try {
                        AtomicReference ref2 = (AtomicReference) payload;
                        ServiceConnection connection = (ServiceConnection) target;
                        AppInstance app = (AppInstance) connection.host;
                        ref2.set(app.config.getValue(app.getAppInfo().getId(), MeasurementConstants.CONFIG_KEY));
                    } finally {
                        ref = (AtomicReference) payload;
                        ref.notify();
                    }
                }
                return;
            }

            default: {
                ScreenTracker tracker = (ScreenTracker) target;
                RemoteScreenService service = tracker.service;
                AppInstance app = (AppInstance) tracker.host;
                // With no connected service the screen is not sent: an error is logged, and
                // onScreenSent is not called.
                if (service == null) {
                    Logger logger = app.logger;
                    AppInstance.requireActive(logger);
                    logger.error.log("Failed to send current screen to service");
                    return;
                }

                try {
                    ScreenData data = (ScreenData) payload;
                    // A null payload still sends an update, with id 0, a null name and class, and
                    // only the package name filled in.
                    if (data == null) {
                        long id = 0L;
                        String name = null;
                        String className = null;
                        String packageName = app.context.getPackageName();
                        service.sendCurrentScreen(id, name, className, packageName);
                    } else {
                        long id = data.id;
                        String name = data.name;
                        String className = data.className;
                        String packageName = app.context.getPackageName();
                        service.sendCurrentScreen(id, name, className, packageName);
                    }
                    // Reached only after a successful send; a RemoteException skips this call and
                    // logs the error instead.
                    tracker.onScreenSent();
                } catch (RemoteException ex) {
                    AppInstance app2 = (AppInstance) tracker.host;
                    Logger logger = app2.logger;
                    AppInstance.requireActive(logger);
                    logger.error.logWith(ex, "Failed to send current screen to the service");
                }
            }
        }
    }
}

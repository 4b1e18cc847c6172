/*
 * Resets the ServiceConnection session at the captured timestamp. Only after that does it clear
 * the session on the app's session tracker, passing a new AtomicReference whose value is null.
 */
package app.analytics2;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionResetTask implements Runnable {
    public final ServiceConnection owner;
    public final long timestamp;

    public SessionResetTask(ServiceConnection owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        long timestamp = this.timestamp;
        ServiceConnection owner = this.owner;
        owner.resetSession(timestamp, true);
        ((AppInstance) owner.app).getSessionTracker().clearSession(new AtomicReference());
    }
}

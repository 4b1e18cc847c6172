package app.analytics2;

import android.os.SystemClock;

import app.util.DeviceClock;

public final class TimestampedName {
    public final String name;
    public final long startTime;

    public TimestampedName(MeasurementContext measurementContext, String name) {
        this.name = name;
        // Null check on the clock before reading the time.
        ((DeviceClock) measurementContext.getClock()).getClass();
        // Elapsed realtime keeps counting through deep sleep and ignores wall-clock changes, so
        // later durations stay valid.
        this.startTime = SystemClock.elapsedRealtime();
    }
}

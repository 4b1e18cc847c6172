/*
 * Captures one moment on two clocks in microseconds: the wall clock from System.currentTimeMillis
 * and the elapsed-realtime clock from SystemClock. Intervals are computed only from the elapsed
 * values, so wall-clock changes do not affect them, and the pair survives transfer through a
 * Parcel.
 */
package app.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public final class DualClockTimestamp implements Parcelable {
    public static final Parcelable.Creator<DualClockTimestamp> CREATOR = new Parcelable.Creator<DualClockTimestamp>() {
        @Override
        public final DualClockTimestamp createFromParcel(Parcel parcel) {
            return new DualClockTimestamp(parcel.readLong(), parcel.readLong());
        }

        @Override
        public final DualClockTimestamp[] newArray(int size) {
            return new DualClockTimestamp[size];
        }
    };
    public long elapsedMicros;
    public long wallMicros;

    public DualClockTimestamp() {
        this(TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()), TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos()));
    }

    /**
     * Takes a fresh timestamp and subtracts this one's elapsed value, giving microseconds since
     * capture.
     */
    public final long elapsedSinceNow() {
        return new DualClockTimestamp().elapsedMicros - this.elapsedMicros;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Positive when other is later; for example, elapsed 1_000_000 here and 1_250_000 in other
     * gives 250_000, a quarter second.
     */
    public final long elapsedSince(DualClockTimestamp other) {
        return other.elapsedMicros - this.elapsedMicros;
    }

    public final long getWallMicros() {
        return this.wallMicros;
    }

    public final void refresh() {
        this.wallMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        this.elapsedMicros = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Written wall first, matching createFromParcel's read order into the (wall, elapsed)
        // constructor.
        parcel.writeLong(this.wallMicros);
        parcel.writeLong(this.elapsedMicros);
    }

    public DualClockTimestamp(long wallMicros, long elapsedMicros) {
        this.wallMicros = wallMicros;
        this.elapsedMicros = elapsedMicros;
    }
}

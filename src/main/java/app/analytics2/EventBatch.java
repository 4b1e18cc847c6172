/*
 * Gathers raw events into one upload batch, keeping a parallel list of batch ids and a running
 * byte total.
 */
package app.analytics2;

import com.google.android.gms.common.internal.l_2;
import com.google.android.gms.internal.measurement.zzft;
import com.google.android.gms.internal.measurement.zzgd;

import java.util.ArrayList;

public final class EventBatch {
    public zzgd uploadConfig;
    public ArrayList timestamps;
    public ArrayList events;
    public long batchBytes;
    public final MeasurementContext measurement;

    public EventBatch(MeasurementContext measurementContext) {
        this.measurement = measurementContext;
    }

    /**
     * Returns false without adding when the event falls in a different hour or would reach the
     * byte cap. After adding, it returns false once the count reaches the size cap, so false can
     * also mean "added, batch now full".
     */
    public final boolean tryAddEvent(zzft rawEvent, long batchId) {
        l_2.h(rawEvent);
        if (this.events == null) {
            this.events = new ArrayList();
        }
        if (this.timestamps == null) {
            this.timestamps = new ArrayList();
        }
        // All events of one batch must fall into the same hour.
        if (!this.events.isEmpty()) {
            // The divisions turn milliseconds into hours, so 3,599,999 and 3,600,000 land in hours
            // 0 and 1 and are kept apart.
            long hour1 = ((zzft) this.events.get(0)).zzd() / 1000 / 60 / 60;
            long hour2 = rawEvent.zzd() / 1000 / 60 / 60;
            if (hour1 != hour2) {
                return false;
            }
        }
        long newBytes = this.batchBytes + rawEvent.zzbz();
        MeasurementContext context = this.measurement;
        context.verifyConfigured();
        // The total must stay strictly below the cap. A negative cap is clamped to 0, which
        // rejects every event.
        if (newBytes >= Math.max(0, ((Integer) MeasurementConstants.MAX_BATCH_BYTES.get(null)).intValue())) {
            return false;
        }
        this.batchBytes = newBytes;
        this.events.add(rawEvent);
        this.timestamps.add(Long.valueOf(batchId));
        int eventCount = this.events.size();
        context.verifyConfigured();
        // The cap is at least 1. With a cap of 3, the third accepted event returns false.
        return eventCount < Math.max(1, ((Integer) MeasurementConstants.MAX_BATCH_SIZE.get(null)).intValue());
    }
}

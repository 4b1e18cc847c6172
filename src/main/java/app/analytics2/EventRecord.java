/*
 * Holds an event's name, origin, parameter Bundle and timestamp, and converts it to and from
 * EventParams2.
 */
package app.analytics2;

import android.os.Bundle;

public final class EventRecord {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long timestamp;

    public EventRecord(String name, String origin, Bundle params, long timestamp) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
    }

    public static EventRecord fromEvent(EventParams2 event) {
        String str = event.origin;
        String str2 = event.name;
        return new EventRecord(str2, str, event.params.toBundle(), event.timestamp);
    }

    public final EventParams2 toRawEvent() {
        // The parameters are copied into a new Bundle, so the returned event does not share this
        // record's Bundle object.
        return new EventParams2(this.name, new EventParams(new Bundle(this.params)), this.origin, this.timestamp);
    }

    @Override
    public final String toString() {
        // The timestamp is left out of this text.
        return "origin=" + this.origin + ",name=" + this.name + ",params=" + this.params.toString();
    }
}

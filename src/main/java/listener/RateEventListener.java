package listener;

/**
 * Hears what the user does in the rate dialog (shown, cancelled, rated).
 */
public interface RateEventListener {
    void trackRateEvent(String eventType, String action);
}

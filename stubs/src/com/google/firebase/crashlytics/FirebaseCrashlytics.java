// Stand-in for Firebase Crashlytics (firebase-crashlytics), which no registry here serves. Nothing is sent: recorded
// exceptions and log lines are kept in memory in the static lists RECORDED_EXCEPTIONS and LOG_LINES, for tests to read.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseCrashlytics {
    /** Every Throwable passed to recordException, oldest first. */
    public static final List<Throwable> RECORDED_EXCEPTIONS = Collections.synchronizedList(new ArrayList<Throwable>());
    /** Every message passed to log, oldest first. */
    public static final List<String> LOG_LINES = Collections.synchronizedList(new ArrayList<String>());

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        if (throwable != null) {
            RECORDED_EXCEPTIONS.add(throwable);
        }
    }

    public void log(String message) {
        LOG_LINES.add(message);
    }
}

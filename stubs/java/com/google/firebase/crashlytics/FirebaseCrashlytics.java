// Stand-in for Firebase Crashlytics (it needs a FirebaseApp from the device's Google services):
// the calls only log, through the app's own Timber.
package com.google.firebase.crashlytics;

import timber.log.Timber;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String id) {
        Timber.tag("Crashlytics").d("user %s", id);
    }

    public void log(String message) {
        Timber.tag("Crashlytics").d(message);
    }

    /**
     * Logged as a warning only; Crashlytics uploads it as a non-fatal event.
     */
    public void recordException(Throwable throwable) {
        Timber.tag("Crashlytics").w(throwable);
    }
}

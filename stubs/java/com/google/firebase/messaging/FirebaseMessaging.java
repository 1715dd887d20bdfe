// Stand-in for Firebase Cloud Messaging (it needs a FirebaseApp from the device's Google services
// and Play services): the token is made here, once per process, and handed on as a served Task.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    /**
     * Random per process, not an FCM-issued token that persists across launches.
     */
    private final String token = "local-fcm-" + UUID.randomUUID();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}

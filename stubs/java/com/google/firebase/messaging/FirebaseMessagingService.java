// Stand-in for Firebase Cloud Messaging's service (it needs Play services to deliver): a plain
// Service that turns each start intent into the callback the real one makes, as the system's
// message delivery would: action NEW_TOKEN with extra "token" gives onNewToken, any other start
// gives onMessageReceived with the intent's extras as the message data.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) onNewToken(intent.getStringExtra("token"));
            else onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

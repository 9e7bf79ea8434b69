/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging).
 * The registry serves the real library (22.0.0), but it can't run here: its FirebaseMessaging
 * needs an initialised FirebaseApp (a Firebase project's config), its tokens come from Google
 * Play services, and messages reach it from Play services' push channel over the network.
 * Firebase starts the app's service (the one declared for MESSAGING_EVENT) with a message's data
 * as the intent's extras, or with NEW_TOKEN and the token; this stand-in hands them to
 * onMessageReceived and onNewToken, then stops the service.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both callbacks run on the main thread, as onStartCommand does, while the library hands
        // each intent to a background worker.
        if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

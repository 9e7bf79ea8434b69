/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging), see
 * FirebaseMessagingService: a message's data, the string extras it was delivered with.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        // Keeps every string extra, where Firebase's getData drops its reserved keys.
        for (String key : extras.keySet()) {
            if (extras.get(key) instanceof String) {
                data.put(key, extras.getString(key));
            }
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}

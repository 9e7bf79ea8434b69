/*
 * Turns each push's flat map of strings into a JSON object so that Gson can build a
 * CustomNotification from it. It then stores the notification and shows it, in that order.
 */
package com.melrolor.rewardscore.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.CustomNotification;

import java.util.Map;

import unnamed.NotificationHelper;
import unnamed.PushRegistrar;

/**
 * Receives the app's push messages. A message's data holds a notification's fields (id, name,
 * and earn_data, offer, user or payout_data as JSON text); the notification joins the bell's list
 * and NotificationHelper shows it. A new push token goes to PushRegistrar.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, String> field : message.getData().entrySet()) {
            String value = field.getValue();
            // A value starting with { is parsed as nested JSON, so embedded objects map onto typed
            // fields; any other value stays a string primitive. If such a value is not valid JSON,
            // parseString throws, and the message is neither stored nor shown.
            fields.add(field.getKey(), value.startsWith("{") ? JsonParser.parseString(value) : new JsonPrimitive(value));
        }
        CustomNotification notification = new Gson().fromJson(fields, CustomNotification.class);
        // Added to the shared AppData list first and displayed after, with both steps using the
        // same parsed object.
        AppData.getInstance().addNotification(notification);
        NotificationHelper.dispatchNotification(getApplicationContext(), notification);
    }

    @Override
    public void onNewToken(String token) {
        // Every new token is forwarded at once, with null as the second argument.
        PushRegistrar.tokenReceived(token, null);
    }
}

/*
 * Starts one BackendServer per test JVM on the port taken from the app's configured API URL, so
 * the app's own requests reach it. Two helpers sit around it: signIn registers over HTTP and
 * stores the returned token in preferences, and await pumps the Robolectric main looper until a
 * condition holds.
 */
package com.melrolor.rewardscore;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The backend stand-in, started once on the port of the app's api_url setting, and what tests
 * need around it.
 */
public final class TestBackend {
    private static BackendServer server;

    /**
     * Synchronized, so concurrent first calls start only one server; later calls reuse it.
     */
    public static synchronized BackendServer get() throws IOException {
        if (server == null) {
            // Uri.getPort returns -1 when the URL has no explicit port.
            server = BackendServer.start(Uri.parse(ConfigManager.getInstance().getApiUrl()).getPort());
        }
        return server;
    }

    /** Registers an account straight with the server and signs the app in with its token. */
    public static JsonObject signIn(String email, String firstName) throws IOException {
        // A form-encoded body; email and name go through Uri.encode, so characters such as + and @
        // survive.
        String body = "email=" + Uri.encode(email) + "&password=secret1&first_name=" + Uri.encode(firstName) + "&platform=android";
        HttpURLConnection connection = (HttpURLConnection) new URL(get().url() + BackendServer.PREFIX + "/register").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an error status, so a failed registration fails the test here.
        try (InputStream in = connection.getInputStream()) {
            JsonObject auth = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            SharedPreferenceManager.setAuthToken(auth.get("auth_token").getAsString());
            return auth.getAsJsonObject("user");
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline; each round moves the looper's virtual clock on 10 ms and sleeps 5
        // ms of real time, so results from other threads can arrive.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }
}

/*
 * Test helpers for the account tests that act outside the app under test: they call the shared
 * test backend over plain HTTP as another device would, and they search or tap views in a
 * Robolectric view tree. `call` is the one HTTP path, and `friendJoins` builds on it. `texts`,
 * `clickRow` and `find` all walk the tree through `collect`, either reading visible TextViews by
 * id or handing every view to a predicate.
 */
package com.melrolor.rewardscore.account;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrolor.rewardscore.TestBackend;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.main.MainScreenTest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import backend.BackendServer;

/** What the account tests do outside the app: other users' calls to the backend stand-in. */
final class Steps {
    static String newEmail() {
        // A random UUID makes every address unique, so repeated registrations against the same
        // backend never collide.
        return UUID.randomUUID() + "@mail.example";
    }

    /** A call as another device would make it; form is url-encoded, token may be null. */
    static JsonObject call(String method, String path, String form) throws IOException {
        // The URL is the backend's base URL, then `BackendServer.PREFIX`, then `path`, so `path`
        // must start with "/" as the callers' paths do.
        HttpURLConnection connection = (HttpURLConnection) new URL(TestBackend.get().url() + BackendServer.PREFIX + path).openConnection();
        connection.setRequestMethod(method);
        // Only GET skips the body; any other method calls `form.getBytes`, so `form` must be
        // non-null there.
        if (!method.equals("GET")) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // `HttpURLConnection.getInputStream` throws an IOException for error statuses, so only
        // successful answers reach the parser, and their body must be a JSON object or
        // `getAsJsonObject` throws.
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A friend signs up elsewhere and enters the referral code; returns the friend's token. */
    static String friendJoins(String name, String referralCode) throws IOException {
        // The friend registers with a fresh address and the fixed password "secret1"; the
        // `auth_token` from that answer signs the referral call that follows.
        String token = call("POST", "/register", "email=" + Uri.encode(newEmail()) + "&password=secret1&first_name=" + name)
                .get("auth_token").getAsString();
        // The answer is dropped: only a failing status, surfacing as an IOException from `call`,
        // stops the helper.
        call("POST", "/earn_options/" + BackendServer.REFERRAL_CODE_TASK, "auth_token=" + token + "&referral_code=" + referralCode);
        return token;
    }

    /** Main, as the launcher opens it for a signed-in user, once GET /init has answered. */
    static MainActivity main() throws InterruptedException {
        return MainScreenTest.fromSplash(null);
    }

    /** The texts of the TextViews with that id under root, in layout order. */
    static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        // With a null predicate, `collect` only gathers visible TextViews whose id matches.
        collect(root, id, found, null);
        return found;
    }

    /** Taps the row that shows text: its nearest ancestor with a click listener. */
    static void clickRow(View root, String text) {
        List<View> hits = new ArrayList<>();
        // The predicate records each TextView whose text equals `text` into `hits`, in depth-first
        // pre-order; `hits.add` returns true and only serves as a side effect. The id 0 and the
        // throwaway list are not used afterwards.
        collect(root, 0, new ArrayList<>(), view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()) && hits.add(view));
        // If no TextView shows that text, this throws IndexOutOfBoundsException.
        View view = hits.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling the main looper runs whatever the click posted, so its effects are in place when
        // the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first pre-order walk: `visit` sees every view, hidden ones included, while text is
     * collected only from the view's own visibility, not its ancestors'.
     */
    private static void collect(View view, int id, List<String> into, java.util.function.Predicate<View> visit) {
        if (visit != null) visit.test(view);
        if (view instanceof TextView && view.getId() == id && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, into, visit);
            }
        }
    }

    /** The first view of that class under root. */
    static View find(View root, Class<?> type) {
        List<View> hits = new ArrayList<>();
        // Same predicate trick as in `clickRow`: the first match in pre-order wins, and an empty
        // result throws IndexOutOfBoundsException.
        collect(root, 0, new ArrayList<>(), view -> type.isInstance(view) && hits.add(view));
        return hits.get(0);
    }
}

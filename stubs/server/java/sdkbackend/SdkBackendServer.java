/*
 * Stand-in for the embedded offerwall SDK's backend, which can't be had here. A small HTTP server on
 * 127.0.0.1 that checks each signed request's x-Authorization header the way the SDK's AuthUtils
 * makes it (SHA-256 hex of the body followed by the SHA-256 hex of the app's secret key and
 * project key), serves the campaigns of sdkbackend/campaigns.json, the reward app ids, each user's
 * rank factor, promotion and notifications, the advertisers' task events and the daily rewards of each
 * user and the localization file, and keeps the tracked events and uploaded campaign ids in memory.
 *
 * Run: java -cp <test classpath> sdkbackend.SdkBackendServer [port]
 */
package sdkbackend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public final class SdkBackendServer {
    private static final Gson GSON = new Gson();
    private final JsonObject data;
    private final HttpServer server;
    private final List<JsonObject> events = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    private SdkBackendServer(int port) throws IOException {
        try (InputStream in = SdkBackendServer.class.getResourceAsStream("/sdkbackend/campaigns.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
    }

    public static SdkBackendServer start(int port) throws IOException {
        SdkBackendServer backend = new SdkBackendServer(port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        SdkBackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 18090);
        System.out.println("SDK backend stand-in on " + backend.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The names of the events tracked so far. */
    public synchronized List<String> trackedEvents() {
        List<String> names = new ArrayList<>();
        for (JsonObject event : events) {
            names.add(event.has("event") ? event.get("event").getAsString() : "");
        }
        return names;
    }

    /** Ends a campaign: the backend sends it no more. Returns it, so that it can be run again. */
    public synchronized JsonElement endCampaign(int campaignId) {
        JsonArray campaigns = data.getAsJsonArray("campaigns");
        for (int i = 0; i < campaigns.size(); i++) {
            if (campaigns.get(i).getAsJsonObject().get("campaign_id").getAsInt() == campaignId) return campaigns.remove(i);
        }
        throw new IllegalArgumentException("No campaign " + campaignId);
    }

    /** Runs a campaign (again). */
    public synchronized void runCampaign(JsonElement campaign) {
        data.getAsJsonArray("campaigns").add(campaign);
    }

    /** The advertiser reports an event of this user in the campaign's app; counts add up per event. */
    public synchronized void reportTaskEvent(String userId, int campaignId, String eventName, long count) {
        JsonObject events = data.getAsJsonObject("task_events");
        if (!events.has(userId)) events.add(userId, new JsonObject());
        JsonObject campaign = events.getAsJsonObject(userId).getAsJsonObject(String.valueOf(campaignId));
        if (campaign == null) events.getAsJsonObject(userId).add(String.valueOf(campaignId), campaign = new JsonObject());
        campaign.addProperty(eventName, count + (campaign.has(eventName) ? campaign.get(eventName).getAsLong() : 0));
    }

    /** The method and path of every request answered so far, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                requests.add(exchange.getRequestMethod() + " " + path);
            }
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            if (exchange.getRequestMethod().equals("GET") && path.startsWith("/v1/localization/")) {
                answer = localization(path.substring("/v1/localization/".length()).replace(".json", ""));
            } else {
                JsonObject request = signed(body, exchange.getRequestHeaders().getFirst("x-Authorization"));
                answer = handle(exchange.getRequestMethod() + " " + path, request);
            }
        } catch (IllegalArgumentException | IllegalStateException e) {
            status = e instanceof IllegalArgumentException ? 400 : e.getMessage().startsWith("Unknown") ? 404 : 401;
            JsonObject error = new JsonObject();
            error.addProperty("error", e.getMessage());
            answer = error;
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The request body, once its signature is found right for the app it names. */
    private JsonObject signed(String body, String authorization) {
        JsonObject request;
        try {
            request = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("A JSON body is required");
        }
        String projectKey = request.has("project_key") ? request.get("project_key").getAsString() : "";
        JsonObject app = data.getAsJsonObject("apps").getAsJsonObject(projectKey);
        if (app == null) {
            throw new IllegalStateException("Not a known app");
        }
        String expected = sha256Hex(body + sha256Hex(app.get("secret_key").getAsString() + projectKey));
        if (!expected.equals(authorization)) {
            throw new IllegalStateException("Bad signature");
        }
        return request;
    }

    private synchronized JsonElement handle(String route, JsonObject request) {
        switch (route) {
            case "POST /v1/campaigns": {
                JsonObject profile = new JsonObject();
                profile.add("campaigns", data.get("campaigns"));
                profile.add("settings", data.get("settings"));
                String language = request.has("app_user") && request.getAsJsonObject("app_user").has("language")
                        && !request.getAsJsonObject("app_user").get("language").isJsonNull()
                        ? request.getAsJsonObject("app_user").get("language").getAsString() : "en";
                profile.addProperty("localization_url", url() + "/v1/localization/" + language + ".json");
                return profile;
            }
            case "POST /v1/reward-app-ids": {
                JsonArray ids = new JsonArray();
                for (JsonElement campaign : data.getAsJsonArray("campaigns")) {
                    ids.add(campaign.getAsJsonObject().get("app_id"));
                }
                JsonObject answer = new JsonObject();
                answer.add("ids", ids);
                return answer;
            }
            case "POST /v1/campaign-ids": {
                if (!request.has("campaign_ids") || !request.get("campaign_ids").isJsonArray()) {
                    throw new IllegalArgumentException("campaign_ids is required");
                }
                JsonObject upload = new JsonObject();
                upload.addProperty("event", "campaign_ids");
                upload.add("properties", request.get("campaign_ids"));
                events.add(upload);
                JsonObject answer = new JsonObject();
                answer.addProperty("success", true);
                return answer;
            }
            case "POST /v1/track-app-rewards": {
                // The user's rank factor and running promotion; a user without either gets an empty user info.
                JsonObject user = data.getAsJsonObject("users").getAsJsonObject(userId(request));
                JsonObject answer = new JsonObject();
                answer.add("rewards", new JsonArray());
                answer.add("user_info", user != null ? user.deepCopy() : new JsonObject());
                return answer;
            }
            case "POST /v1/notifications": {
                // The user's notifications, each named after its campaign's app and typed as that campaign.
                JsonArray notifications = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("notifications")) {
                    JsonObject notification = element.getAsJsonObject().deepCopy();
                    if (!notification.remove("user_id").getAsString().equals(userId(request))) continue;
                    for (JsonElement campaign : data.getAsJsonArray("campaigns")) {
                        if (campaign.getAsJsonObject().get("campaign_id").equals(notification.get("playtime_campaign_id"))) {
                            notification.add("app_name", campaign.getAsJsonObject().get("app_id"));
                            notification.add("playtime_campaign_type", campaign.getAsJsonObject().get("type"));
                        }
                    }
                    if (notification.has("playtime_campaign_type")) notifications.add(notification);
                }
                JsonObject answer = new JsonObject();
                answer.add("notifications", notifications);
                return answer;
            }
            case "POST /v1/task-events": {
                // Per running campaign the user has events in: the names of the events seen and their counts so far.
                JsonArray campaigns = new JsonArray();
                JsonObject events = data.getAsJsonObject("task_events").getAsJsonObject(userId(request));
                for (JsonElement running : data.getAsJsonArray("campaigns")) {
                    String campaignId = running.getAsJsonObject().get("campaign_id").getAsString();
                    if (events == null || !events.has(campaignId)) continue;
                    JsonObject campaign = new JsonObject();
                    campaign.addProperty("campaign_id", Integer.parseInt(campaignId));
                    JsonArray names = new JsonArray();
                    JsonArray progress = new JsonArray();
                    for (String name : events.getAsJsonObject(campaignId).keySet()) {
                        names.add(name);
                        JsonObject count = new JsonObject();
                        count.addProperty("event_name", name);
                        count.add("count", events.getAsJsonObject(campaignId).get(name));
                        progress.add(count);
                    }
                    campaign.add("event_names", names);
                    campaign.add("event_progress", progress);
                    campaigns.add(campaign);
                }
                return campaigns;
            }
            case "POST /v1/daily-rewards": {
                // Each campaign's daily rewards of the day, completed where the user has done them.
                JsonArray done = data.getAsJsonObject("daily_completed").getAsJsonArray(userId(request));
                JsonArray campaigns = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("campaigns")) {
                    if (!element.getAsJsonObject().has("daily_configs")) continue;
                    JsonObject campaign = new JsonObject();
                    campaign.add("campaign_id", element.getAsJsonObject().get("campaign_id"));
                    JsonArray rewards = element.getAsJsonObject().getAsJsonArray("daily_configs").deepCopy();
                    for (JsonElement reward : rewards) {
                        reward.getAsJsonObject().addProperty("completed", done != null && done.contains(reward.getAsJsonObject().get("id")));
                    }
                    campaign.add("rewards", rewards);
                    campaigns.add(campaign);
                }
                JsonObject answer = new JsonObject();
                answer.add("campaigns", campaigns);
                return answer;
            }
            case "POST /v1/track": {
                events.add(request);
                JsonObject answer = new JsonObject();
                answer.addProperty("success", true);
                return answer;
            }
            default:
                throw new IllegalStateException("Unknown endpoint " + route);
        }
    }

    private static String userId(JsonObject request) {
        return request.has("user") ? request.getAsJsonObject("user").get("user_id").getAsString() : "";
    }

    private JsonObject localization(String language) {
        JsonObject strings = data.getAsJsonObject("strings");
        if (!strings.has(language)) {
            throw new IllegalStateException("Unknown language " + language);
        }
        JsonObject answer = new JsonObject();
        answer.add("strings", strings.get(language));
        return answer;
    }

    private static String sha256Hex(String value) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Stand-in for the app's backend ({api_url}/v2.10/...), which can't be had here. A small HTTP
 * server on 127.0.0.1 that keeps accounts, tokens, balances, earnings, payouts, referrals and
 * verification codes in memory; the offers, earn options and payout options it serves come from
 * backend/catalog.json beside it. Errors are sent as {"error": {code, message, friendly_message}}.
 *
 * Run: java -cp <test classpath> backend.BackendServer [port]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class BackendServer {
    public static final String PREFIX = "/v2.10";
    public static final int REFERRAL_CODE_TASK = 3;
    public static final int SMS_RESEND_SECONDS = 60;
    public static final int CODE_AUTH = 200;
    public static final int CODE_MISSING_FIELD = 100;
    public static final int CODE_BAD_VALUE = 101;
    public static final int CODE_CREDENTIALS = 102;
    public static final int CODE_EXISTS = 103;
    public static final int CODE_NOT_FOUND = 104;
    public static final int CODE_BALANCE = 110;
    public static final int CODE_LIMIT = 111;
    public static final int CODE_SMS = 112;
    public static final int CODE_INTEGRITY = 113;
    /** No account has that e-mail: one of the codes the app routes to ErrorBus, save on forgot-password. */
    public static final int CODE_NO_ACCOUNT = 204;

    /** An error answer: HTTP status, error code and the message the app shows. */
    public static final class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private interface Handler {
        Object handle(Call call);
    }

    /** One request: method, path groups, query and form parameters, and the signed-in account. */
    private final class Call {
        final String method;
        final Matcher path;
        final Map<String, String> params;

        Call(String method, Matcher path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        String param(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(400, CODE_MISSING_FIELD, "Missing field: " + name);
            }
            return value;
        }

        int intParam(String name, int fallback) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                return fallback;
            }
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new ApiError(400, CODE_BAD_VALUE, "Not a number: " + name);
            }
        }

        Account account() {
            Account account = accountsByToken.get(params.getOrDefault("auth_token", ""));
            if (account == null) {
                throw new ApiError(401, CODE_AUTH, "Your session has expired, please sign in again.");
            }
            return account;
        }
    }

    /** A user's account and everything stored for it. */
    private static final class Account {
        int id;
        String email;
        String password;
        String via;
        String subject;
        String firstName;
        String lastName;
        String country = "US";
        String paypalEmail = "";
        long createdAt;
        double coinsBalance;
        double coinsTotal;
        double payoutTotal;
        double referralsCoinsTotal;
        String referralCode;
        Account referrer;
        String phoneNumber = "";
        String phoneCountryCode = "";
        String phoneIsoCode = "";
        boolean verified;
        String smsCode;
        long smsSentAt;
        boolean emailVerified;
        String emailCode;
        final List<JsonObject> earnings = new ArrayList<>();
        final List<JsonObject> payouts = new ArrayList<>();
        final Map<String, String> offerStatus = new LinkedHashMap<>();
        final Map<String, Integer> ratings = new HashMap<>();
        final Map<String, String> reports = new HashMap<>();
        final Map<Integer, Integer> completionsToday = new HashMap<>();
        LocalDate completionsDay;
        final Map<String, JsonObject> restrictions = new LinkedHashMap<>();
    }

    private static final Gson GSON = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject catalog;
    private final HttpServer server;
    private final Map<Pattern, Map<String, Handler>> routes = new LinkedHashMap<>();
    private final Map<String, Account> accountsByToken = new HashMap<>();
    private final Map<String, Account> accountsByEmail = new HashMap<>();
    private final Map<String, Account> accountsByCode = new HashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final List<JsonObject> impressions = new ArrayList<>();

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/catalog.json")) {
            catalog = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        registerRoutes();
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + backend.url());
    }

    /** The api_url the app is given: the server's address without the version prefix. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS code last sent to the account with that e-mail, as a phone would receive it. */
    public synchronized String smsCodeFor(String email) {
        Account account = accountsByEmail.get(email);
        return account == null ? null : account.smsCode;
    }

    /** The password reset code last mailed to that address. */
    public synchronized String resetCodeFor(String email) {
        return resetCodes.get(email);
    }

    /** The e-mail verification code mailed to that address at sign-up. */
    public synchronized String emailCodeFor(String email) {
        return accountsByEmail.get(email).emailCode;
    }

    public synchronized boolean isEmailVerified(String email) {
        return accountsByEmail.get(email).emailVerified;
    }

    /** The status ("new", "in_progress"), rating and report reason that account holds for an offer. */
    public synchronized String offerStatusFor(String email, String offerId) {
        return accountsByEmail.get(email).offerStatus.getOrDefault(offerId, "new");
    }

    public synchronized Integer ratingFor(String email, String offerId) {
        return accountsByEmail.get(email).ratings.get(offerId);
    }

    public synchronized String reportFor(String email, String offerId) {
        return accountsByEmail.get(email).reports.get(offerId);
    }

    /** Sets (or, with null, drops) a remote config value that /init hands out from then on. */
    public synchronized void setConfig(String name, Object value) {
        catalog.getAsJsonObject("configs").remove(name);
        if (value != null) {
            catalog.getAsJsonObject("configs").add(name, GSON.toJsonTree(value));
        }
    }

    /** Lists that many more offers on an offerwall, as its network would add them. */
    public synchronized void addOffers(int offerwall, int category, int count) {
        JsonArray offers = catalog.getAsJsonArray("offers");
        for (int i = 0; i < count; i++) {
            JsonObject offer = new JsonObject();
            offer.addProperty("id", "of-" + offerwall + "-" + offers.size());
            offer.addProperty("name", "Offer " + offers.size());
            offer.addProperty("icon", "");
            offer.addProperty("category_id", category);
            offer.addProperty("coins_amount", 10 + i);
            offer.addProperty("created_at", 1765001000 + offers.size());
            offer.addProperty("offerwall_id", offerwall);
            offer.addProperty("instructions", "Complete the steps shown.");
            offers.add(offer);
        }
    }

    /**
     * Restricts a feature of the account with that e-mail for that many seconds of this server's
     * clock, as the backend's admin would; /init hands it out until then.
     */
    public synchronized void restrict(String email, String penaltyType, long seconds, String title, String explanation) {
        JsonObject variant = new JsonObject();
        variant.addProperty("title", title);
        variant.addProperty("explanation", explanation);
        JsonObject restriction = new JsonObject();
        restriction.addProperty("penalty_type", penaltyType);
        restriction.addProperty("expires_at", System.currentTimeMillis() / 1000 + seconds);
        restriction.add("variant", variant);
        accountsByEmail.get(email).restrictions.put(penaltyType, restriction);
    }

    /** Lifts that restriction from the account with that e-mail. */
    public synchronized void lift(String email, String penaltyType) {
        accountsByEmail.get(email).restrictions.remove(penaltyType);
    }

    /** Takes an offerwall's offers off the list again. */
    public synchronized void removeOffers(int offerwall) {
        catalog.getAsJsonArray("offers").asList().removeIf(offer -> offer.getAsJsonObject().get("offerwall_id").getAsInt() == offerwall);
    }

    private void route(String method, String path, Handler handler) {
        routes.computeIfAbsent(Pattern.compile(path), key -> new HashMap<>()).put(method, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/static/")) {
            serveImage(exchange);
            return;
        }
        int status = 200;
        Object body;
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (!path.startsWith(PREFIX)) {
                throw new ApiError(404, CODE_NOT_FOUND, "Unknown API version");
            }
            path = path.substring(PREFIX.length());
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            try (InputStream in = exchange.getRequestBody()) {
                parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
            }
            body = dispatch(exchange.getRequestMethod(), path, params);
        } catch (ApiError error) {
            status = error.status;
            JsonObject json = new JsonObject();
            json.addProperty("code", error.code);
            json.addProperty("message", error.getMessage());
            json.addProperty("friendly_message", error.getMessage());
            JsonObject wrapper = new JsonObject();
            wrapper.add("error", json);
            body = wrapper;
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A plain square PNG for every image path, its colour taken from the path. */
    private static void serveImage(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        // The image is drawn, not read: no icon files exist here, so any /static/ path succeeds,
        // and the path's hash fixes the colour.
        graphics.setColor(new Color(exchange.getRequestURI().getPath().hashCode() & 0x7f7f7f));
        graphics.fillRect(0, 0, 48, 48);
        graphics.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    /** A copy of a payout option with its icon path made an address on this server. */
    private JsonObject payoutHead(JsonObject option) {
        JsonObject head = option.deepCopy();
        head.remove("denominations");
        head.addProperty("icon", url() + option.get("icon").getAsString());
        return head;
    }

    private synchronized Object dispatch(String method, String path, Map<String, String> params) {
        for (Map.Entry<Pattern, Map<String, Handler>> route : routes.entrySet()) {
            Matcher matcher = route.getKey().matcher(path);
            if (matcher.matches()) {
                Handler handler = route.getValue().get(method);
                if (handler == null) {
                    throw new ApiError(405, CODE_NOT_FOUND, "Method not allowed");
                }
                return handler.handle(new Call(method, matcher, params));
            }
        }
        throw new ApiError(404, CODE_NOT_FOUND, "Not found: " + path);
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void registerRoutes() {
        route("POST", "/register", this::register);
        route("POST", "/authorize", this::authorize);
        route("POST", "/forgot_password", this::forgotPassword);
        route("POST", "/reset_password", this::resetPassword);
        route("POST", "/verify_email/([^/]+)", this::verifyEmail);
        route("GET", "/init", this::init);
        route("GET", "/earn_options", call -> earnOptions(call.account()));
        route("POST", "/earn_options/(\\d+)", this::completeEarnOption);
        route("GET", "/earn_data", call -> page(call, "earnings_data", call.account().earnings));
        route("GET", "/offers/all", this::allOffers);
        route("GET", "/offers/home/feed", this::homeFeed);
        route("GET", "/offers/home/tabbed", this::homeTabbed);
        route("GET", "/offers/offerwall/(\\d+)", this::offerwallOffers);
        route("GET", "/offers/progress", this::offersInProgress);
        route("GET", "/offers/offer/([^/]+)/support", this::offerSupport);
        route("POST", "/offers/offer/([^/]+)/rate", this::rateOffer);
        route("POST", "/offers/offer/([^/]+)/report", call -> {
            call.account().reports.put(offer(call.path.group(1)).get("id").getAsString(), call.param("reason"));
            return success();
        });
        route("POST", "/offers/offer/([^/]+)/track/click", call -> {
            call.account().offerStatus.put(offer(call.path.group(1)).get("id").getAsString(), "in_progress");
            return success();
        });
        route("POST", "/offers/track", this::trackImpressions);
        route("PUT", "/user", this::updateUser);
        route("PUT", "/user/phone_number", this::updatePhoneNumber);
        route("POST", "/verification/verify", this::verifyPhone);
        route("POST", "/verification/send_sms_code", this::sendSmsCode);
        route("POST", "/verification/verify_sms_code", this::verifySmsCode);
        route("POST", "/devices/integrity", call -> {
            call.account();
            call.param("integrity_token");
            // Every device is refused once the session and field are present; the token is never
            // read, while the real backend must read it to judge the device.
            throw new ApiError(403, CODE_INTEGRITY, "This device could not be verified.");
        });
        route("GET", "/payout_options", this::payoutOptions);
        route("POST", "/payout_options/(\\d+)/denomination/(\\d+)", this::requestPayout);
        route("GET", "/payout_data", call -> page(call, "data", call.account().payouts));
        route("GET", "/referrals", this::referrals);
        route("GET", "/leaderboard(?:/([A-Za-z]{2}))?", call -> leaderboard(call, call.path.group(1), "all"));
        route("GET", "/leaderboard/([A-Za-z]{2})/([a-z]+)", call -> leaderboard(call, call.path.group(1), call.path.group(2)));
        route("POST", "/breadcrumb", call -> success());
    }

    // ---- accounts

    private Object register(Call call) {
        String email = call.param("email").trim().toLowerCase();
        String password = call.param("password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(422, CODE_BAD_VALUE, "Please enter a valid e-mail address.");
        }
        if (password.length() < 6) {
            throw new ApiError(422, CODE_BAD_VALUE, "The password must have at least 6 characters.");
        }
        if (accountsByEmail.containsKey(email)) {
            throw new ApiError(409, CODE_EXISTS, "An account with this e-mail already exists.");
        }
        Account account = newAccount(email, call.param("first_name"), call.params.getOrDefault("last_name", ""));
        account.password = password;
        account.via = "email";
        // Nothing is mailed: the code is only kept on the account, where emailCodeFor reads it,
        // while the real backend must send it for the user to type in.
        account.emailCode = token(6);
        return auth(account);
    }

    private Object authorize(Call call) {
        String via = call.param("via");
        Account account;
        if (call.params.containsKey("token")) {
            JsonObject identity = identity(call.param("token"));
            String subject = via + ":" + identity.get("id").getAsString();
            account = null;
            for (Account existing : accounts) {
                if (subject.equals(existing.subject)) {
                    account = existing;
                }
            }
            if (account == null) {
                String email = identity.has("email") ? identity.get("email").getAsString().toLowerCase() : subject;
                account = accountsByEmail.containsKey(email) ? accountsByEmail.get(email)
                        : newAccount(email, string(identity, "first_name"), string(identity, "last_name"));
                account.subject = subject;
                account.via = via;
                account.emailVerified = true;
            }
        } else {
            account = accountsByEmail.get(call.param("email").trim().toLowerCase());
            if (account == null || account.password == null || !account.password.equals(call.param("password"))) {
                throw new ApiError(401, CODE_CREDENTIALS, "The e-mail or password is wrong.");
            }
        }
        return auth(account);
    }

    /**
     * The sign-in stand-ins hand the app a token that is base64url JSON of the account they
     * signed in: {"id", "email", "first_name", "last_name"}.
     */
    private static JsonObject identity(String token) {
        try {
            JsonObject identity = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!identity.has("id")) {
                throw new IllegalArgumentException();
            }
            return identity;
        } catch (RuntimeException e) {
            throw new ApiError(401, CODE_CREDENTIALS, "Sign-in failed, please try again.");
        }
    }

    private Object forgotPassword(Call call) {
        String email = call.param("email").trim().toLowerCase();
        if (!accountsByEmail.containsKey(email)) {
            throw new ApiError(404, CODE_NO_ACCOUNT, "No account uses this e-mail.");
        }
        // Nothing is mailed: the code waits in resetCodes for resetCodeFor, while the real backend
        // must send it to the address for the user to type in.
        resetCodes.put(email, token(6));
        return success();
    }

    private Object resetPassword(Call call) {
        String email = call.param("email").trim().toLowerCase();
        String code = resetCodes.get(email);
        if (code == null || !code.equals(call.param("verification_code"))) {
            throw new ApiError(422, CODE_BAD_VALUE, "The code is wrong or has expired.");
        }
        if (call.param("password").length() < 6) {
            throw new ApiError(422, CODE_BAD_VALUE, "The password must have at least 6 characters.");
        }
        accountsByEmail.get(email).password = call.param("password");
        resetCodes.remove(email);
        return success();
    }

    private Object verifyEmail(Call call) {
        Account account = call.account();
        if (account.emailCode == null || !account.emailCode.equals(call.path.group(1))) {
            throw new ApiError(422, CODE_BAD_VALUE, "The code is wrong or has expired.");
        }
        account.emailVerified = true;
        return success();
    }

    private Account newAccount(String email, String firstName, String lastName) {
        Account account = new Account();
        account.id = accounts.size() + 1;
        account.email = email;
        account.firstName = firstName;
        account.lastName = lastName;
        account.createdAt = System.currentTimeMillis() / 1000;
        do {
            account.referralCode = token(8).toUpperCase();
        } while (accountsByCode.containsKey(account.referralCode));
        accounts.add(account);
        accountsByEmail.put(email, account);
        accountsByCode.put(account.referralCode, account);
        return account;
    }

    private JsonObject auth(Account account) {
        String token = token(32);
        accountsByToken.put(token, account);
        JsonObject json = new JsonObject();
        json.addProperty("auth_token", token);
        json.add("user", user(account));
        return json;
    }

    private String token(int length) {
        String alphabet = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) {
            token.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return token.toString();
    }

    private JsonObject user(Account account) {
        JsonObject json = new JsonObject();
        json.addProperty("id", account.id);
        json.addProperty("email", account.email);
        json.addProperty("first_name", account.firstName);
        json.addProperty("last_name", account.lastName);
        json.addProperty("picture", "");
        json.addProperty("country", account.country);
        json.addProperty("paypal_email", account.paypalEmail);
        json.addProperty("created_at", account.createdAt);
        json.addProperty("coins_balance", account.coinsBalance);
        json.addProperty("coins_total", account.coinsTotal);
        json.addProperty("payout_total", account.payoutTotal);
        json.addProperty("referral_code", account.referralCode);
        json.addProperty("referrals_count", referralsOf(account).size());
        json.addProperty("referrals_coins_total", account.referralsCoinsTotal);
        json.addProperty("phone_number", account.phoneNumber);
        json.addProperty("phone_country_code", account.phoneCountryCode);
        json.addProperty("phone_iso_code", account.phoneIsoCode);
        json.addProperty("formatted_number", account.phoneNumber.isEmpty() ? "" : "+" + account.phoneCountryCode + " " + account.phoneNumber);
        json.addProperty("verification_status", account.verified ? 2 : account.smsCode != null ? 1 : 0);
        json.addProperty("is_user_verified", account.verified);
        json.addProperty("is_user_pending_sms", !account.verified && account.smsCode != null);
        json.addProperty("is_verification_required", !account.verified);
        return json;
    }

    private Object updateUser(Call call) {
        Account account = call.account();
        String email = call.param("paypal_email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(422, CODE_BAD_VALUE, "Please enter a valid PayPal e-mail address.");
        }
        account.paypalEmail = email;
        return user(account);
    }

    // ---- phone verification

    private void setPhone(Call call, Account account) {
        String number = call.param("phone_number").replaceAll("[\\s-]", "");
        if (!number.matches("\\d{6,15}")) {
            throw new ApiError(422, CODE_BAD_VALUE, "Please enter a valid phone number.");
        }
        account.phoneNumber = number;
        account.phoneCountryCode = call.param("phone_country_code").replace("+", "");
        account.phoneIsoCode = call.param("phone_iso_code").toUpperCase();
        account.verified = false;
        account.smsCode = null;
    }

    private Object updatePhoneNumber(Call call) {
        Account account = call.account();
        setPhone(call, account);
        JsonObject json = success();
        json.add("user", user(account));
        return json;
    }

    /** A new code "sent by SMS"; the same number may be sent another one after a minute. */
    private void sendSms(Account account) {
        // The code is only stored, for smsCodeFor to read back; the real backend has to get it to
        // the phone, since the user types it in from the SMS.
        account.smsCode = String.format("%06d", random.nextInt(1_000_000));
        account.smsSentAt = System.currentTimeMillis() / 1000;
    }

    private Object verifyPhone(Call call) {
        Account account = call.account();
        setPhone(call, account);
        sendSms(account);
        JsonObject json = new JsonObject();
        json.add("user", user(account));
        json.addProperty("sms_sent", true);
        return json;
    }

    private Object sendSmsCode(Call call) {
        Account account = call.account();
        if (account.phoneNumber.isEmpty()) {
            throw new ApiError(422, CODE_MISSING_FIELD, "Please enter your phone number first.");
        }
        long wait = account.smsSentAt + SMS_RESEND_SECONDS - System.currentTimeMillis() / 1000;
        if (call.intParam("is_resend", 0) == 1 && account.smsCode != null && wait > 0) {
            throw new ApiError(429, CODE_LIMIT, "Please wait " + wait + " seconds before asking for a new code.");
        }
        sendSms(account);
        JsonObject resendInfo = new JsonObject();
        resendInfo.addProperty("can_resend", false);
        resendInfo.addProperty("resend_in", SMS_RESEND_SECONDS);
        JsonObject json = success();
        json.add("resend_info", resendInfo);
        return json;
    }

    private Object verifySmsCode(Call call) {
        Account account = call.account();
        if (account.smsCode == null || !account.smsCode.equals(call.param("sms_code").trim())) {
            throw new ApiError(422, CODE_SMS, "The code is wrong, please check the SMS and try again.");
        }
        account.verified = true;
        account.smsCode = null;
        JsonObject json = success();
        json.add("user", user(account));
        return json;
    }

    // ---- init and earn options

    private Object init(Call call) {
        Account account = call.account();
        JsonObject json = earnOptions(account);
        json.add("user", user(account));
        json.add("configs", catalog.get("configs"));
        json.add("earn_categories", catalog.get("earn_categories"));
        json.addProperty("peanut_labs_user_id", account.id + "-" + account.referralCode);
        JsonArray restrictions = new JsonArray();
        for (JsonObject restriction : account.restrictions.values()) {
            if (restriction.get("expires_at").getAsLong() > System.currentTimeMillis() / 1000) {
                restrictions.add(restriction);
            }
        }
        json.add("feature_restrictions", restrictions);
        return json;
    }

    private JsonObject earnOptions(Account account) {
        JsonArray tasks = new JsonArray();
        for (JsonElement element : catalog.getAsJsonArray("in_house_tasks")) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            int id = task.get("id").getAsInt();
            int limit = task.get("daily_limit").getAsInt();
            int done = completionsToday(account).getOrDefault(id, 0);
            boolean referralDone = id == REFERRAL_CODE_TASK && account.referrer != null;
            JsonObject availability = new JsonObject();
            availability.addProperty("is_available", done < limit && !referralDone);
            availability.addProperty("can_complete", done < limit && !referralDone);
            availability.addProperty("completion_goal", limit);
            availability.addProperty("completion_progress", done);
            availability.addProperty("available_in", done < limit ? 0 : secondsToMidnight());
            availability.addProperty("available_at", done < limit ? 0 : System.currentTimeMillis() / 1000 + secondsToMidnight());
            task.add("availability_info", availability);
            task.addProperty("type", "in-house");
            tasks.add(task);
        }
        JsonArray offerwalls = new JsonArray();
        for (JsonElement element : catalog.getAsJsonArray("network_offerwalls")) {
            JsonObject offerwall = element.getAsJsonObject().deepCopy();
            offerwall.addProperty("type", "third-party");
            JsonObject availability = new JsonObject();
            availability.addProperty("is_available", true);
            availability.addProperty("can_complete", true);
            offerwall.add("availability_info", availability);
            offerwalls.add(offerwall);
        }
        JsonArray all = new JsonArray();
        all.addAll(tasks);
        all.addAll(offerwalls);
        JsonObject json = new JsonObject();
        json.add("data", all);
        json.add("earn_options", all);
        json.add("in_house_tasks", tasks);
        json.add("network_offerwalls", offerwalls);
        return json;
    }

    private Map<Integer, Integer> completionsToday(Account account) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        if (!today.equals(account.completionsDay)) {
            account.completionsToday.clear();
            account.completionsDay = today;
        }
        return account.completionsToday;
    }

    private static long secondsToMidnight() {
        long now = System.currentTimeMillis() / 1000;
        return LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC) - now;
    }

    private JsonObject task(int id) {
        for (JsonElement element : catalog.getAsJsonArray("in_house_tasks")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiError(404, CODE_NOT_FOUND, "This task is not available.");
    }

    private Object completeEarnOption(Call call) {
        Account account = call.account();
        int id = Integer.parseInt(call.path.group(1));
        JsonObject task = task(id);
        int coins = task.get("coins_amount").getAsInt();
        if (id == REFERRAL_CODE_TASK) {
            Account referrer = accountsByCode.get(call.param("referral_code").trim().toUpperCase());
            if (referrer == null || referrer == account) {
                throw new ApiError(422, CODE_BAD_VALUE, "This referral code is not valid.");
            }
            if (account.referrer != null) {
                throw new ApiError(409, CODE_LIMIT, "You have already entered a referral code.");
            }
            account.referrer = referrer;
            credit(referrer, coins, "commission", id, task, account);
            referrer.referralsCoinsTotal += coins;
        }
        int completions = Math.max(1, call.intParam("completions", 1));
        Map<Integer, Integer> today = completionsToday(account);
        int done = today.getOrDefault(id, 0);
        int limit = task.get("daily_limit").getAsInt();
        if (done + completions > limit) {
            throw new ApiError(429, CODE_LIMIT, "You have reached today's limit for this task.");
        }
        today.put(id, done + completions);
        credit(account, coins * completions, "completion", id, task, null);
        JsonObject json = new JsonObject();
        json.add("user", user(account));
        for (JsonElement option : earnOptions(account).getAsJsonArray("in_house_tasks")) {
            if (option.getAsJsonObject().get("id").getAsInt() == id) {
                json.add("earn_option", option);
            }
        }
        return json;
    }

    private void credit(Account account, double coins, String type, int earnOptionId, JsonObject option, Account from) {
        account.coinsBalance += coins;
        account.coinsTotal += coins;
        JsonObject earning = new JsonObject();
        earning.addProperty("id", account.earnings.size() + 1);
        earning.addProperty("type", type);
        earning.addProperty("earn_option_id", earnOptionId);
        earning.add("earn_option", option);
        earning.addProperty("coins_amount", coins);
        earning.addProperty("is_reversal", false);
        earning.addProperty("created_at", System.currentTimeMillis() / 1000);
        if (from != null) {
            JsonObject commissionUser = new JsonObject();
            commissionUser.addProperty("id", from.id);
            commissionUser.addProperty("first_name", from.firstName);
            commissionUser.addProperty("picture", "");
            earning.add("commission_user", commissionUser);
        }
        account.earnings.add(0, earning);
    }

    // ---- offers

    private JsonObject offer(String id) {
        for (JsonElement element : catalog.getAsJsonArray("offers")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiError(404, CODE_NOT_FOUND, "This offer is no longer available.");
    }

    private List<JsonObject> offers(Account account, int category, int offerwall) {
        List<JsonObject> offers = new ArrayList<>();
        for (JsonElement element : catalog.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            if ((category <= 0 || offer.get("category_id").getAsInt() == category)
                    && (offerwall <= 0 || offer.get("offerwall_id").getAsInt() == offerwall)) {
                JsonObject copy = offer.deepCopy();
                copy.addProperty("status", account.offerStatus.getOrDefault(offer.get("id").getAsString(), "new"));
                Integer rating = account.ratings.get(offer.get("id").getAsString());
                if (rating != null) {
                    copy.addProperty("user_rating", rating);
                }
                offers.add(copy);
            }
        }
        return offers;
    }

    private static void sort(List<JsonObject> offers, String sortBy) {
        Comparator<JsonObject> coins = Comparator.comparingDouble(offer -> offer.get("coins_amount").getAsDouble());
        switch (sortBy == null ? "" : sortBy) {
            case "":
            case "recommended":
                break;
            case "easiest":
                offers.sort(coins);
                break;
            case "highest_paying":
                offers.sort(coins.reversed());
                break;
            case "newest":
                offers.sort(Comparator.comparingLong((JsonObject offer) -> offer.get("created_at").getAsLong()).reversed());
                break;
            default:
                throw new ApiError(400, CODE_BAD_VALUE, "Unknown sort: " + sortBy);
        }
    }

    private JsonObject page(Call call, String field, List<JsonObject> items) {
        int offset = Math.max(0, call.intParam("offset", 0));
        int count = Math.max(0, call.intParam("count", 20));
        JsonArray data = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + count); i++) {
            data.add(items.get(i));
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("offset", offset);
        paging.addProperty("count", data.size());
        paging.addProperty("total", items.size());
        JsonObject json = new JsonObject();
        json.add(field, data);
        json.add("paging", paging);
        return json;
    }

    private Object allOffers(Call call) {
        List<JsonObject> offers = offers(call.account(), call.intParam("category", 0), 0);
        sort(offers, call.params.get("sort_by"));
        return page(call, "data", offers);
    }

    private Object offerwallOffers(Call call) {
        return page(call, "data", offers(call.account(), 0, Integer.parseInt(call.path.group(1))));
    }

    private Object offersInProgress(Call call) {
        Account account = call.account();
        String status = call.param("status");
        List<JsonObject> offers = new ArrayList<>();
        for (JsonObject offer : offers(account, 0, 0)) {
            if (offer.get("status").getAsString().equals(status)) {
                offers.add(offer);
            }
        }
        return page(call, "data", offers);
    }

    private JsonArray groups(Account account) {
        JsonArray groups = new JsonArray();
        for (JsonElement element : catalog.getAsJsonArray("offer_categories")) {
            JsonObject category = element.getAsJsonObject();
            List<JsonObject> offers = offers(account, category.get("id").getAsInt(), 0);
            JsonObject group = new JsonObject();
            group.add("category", category);
            // the first page in the default order, which the app pages on from
            group.add("offers", GSON.toJsonTree(offers.subList(0, Math.min(20, offers.size()))));
            groups.add(group);
        }
        return groups;
    }

    private Object homeTabbed(Call call) {
        JsonObject json = new JsonObject();
        json.add("data", groups(call.account()));
        json.addProperty("live_offers_loaded", "1".equals(call.params.get("load_live_offers")));
        return json;
    }

    private Object homeFeed(Call call) {
        Account account = call.account();
        List<JsonObject> top = offers(account, 0, 0);
        sort(top, "highest_paying");
        JsonObject json = page(call, "data", offers(account, 0, 0));
        json.add("daily_offers", GSON.toJsonTree(top.subList(0, Math.min(3, top.size()))));
        json.addProperty("live_offers_loaded", "1".equals(call.params.get("load_live_offers")));
        return json;
    }

    private Object offerSupport(Call call) {
        Account account = call.account();
        JsonObject offer = offer(call.path.group(1));
        JsonObject json = new JsonObject();
        json.addProperty("offer_id", offer.get("id").getAsString());
        json.addProperty("status", account.offerStatus.getOrDefault(offer.get("id").getAsString(), "new"));
        json.addProperty("instructions", offer.get("instructions").getAsString());
        json.addProperty("support_url", "mailto:support@mail.example?subject=Offer%20" + offer.get("id").getAsString());
        return json;
    }

    private Object rateOffer(Call call) {
        Account account = call.account();
        JsonObject offer = offer(call.path.group(1));
        int rating = call.intParam("rating", 0);
        if (rating < 1 || rating > 5) {
            throw new ApiError(422, CODE_BAD_VALUE, "The rating must be from 1 to 5.");
        }
        account.ratings.put(offer.get("id").getAsString(), rating);
        int sum = 0;
        int count = 0;
        for (Account other : accounts) {
            Integer given = other.ratings.get(offer.get("id").getAsString());
            if (given != null) {
                sum += given;
                count++;
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("rating", rating);
        json.addProperty("average_rating", (double) sum / count);
        json.addProperty("ratings_count", count);
        return json;
    }

    private Object trackImpressions(Call call) {
        call.account();
        JsonArray data;
        try {
            data = JsonParser.parseString(call.param("data")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(400, CODE_BAD_VALUE, "data must be a JSON array");
        }
        for (JsonElement element : data) {
            impressions.add(element.getAsJsonObject());
        }
        return success();
    }

    // ---- payouts, referrals, leaderboard

    private Object payoutOptions(Call call) {
        call.account();
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement element : catalog.getAsJsonArray("payout_options")) {
            JsonObject option = element.getAsJsonObject();
            JsonObject group = new JsonObject();
            JsonObject head = payoutHead(option);
            head.addProperty("is_supported", true);
            group.add("option", head);
            JsonArray denominations = new JsonArray();
            for (JsonElement denomination : option.getAsJsonArray("denominations")) {
                JsonObject copy = denomination.getAsJsonObject().deepCopy();
                copy.addProperty("payout_option_id", option.get("id").getAsInt());
                copy.addProperty("currency", option.get("currency").getAsString());
                denominations.add(copy);
            }
            group.add("denominations", denominations);
            groups.add(group);
        }
        return page(call, "data", groups);
    }

    private Object requestPayout(Call call) {
        Account account = call.account();
        int optionId = Integer.parseInt(call.path.group(1));
        int denominationId = Integer.parseInt(call.path.group(2));
        JsonObject option = null;
        JsonObject denomination = null;
        for (JsonElement element : catalog.getAsJsonArray("payout_options")) {
            if (element.getAsJsonObject().get("id").getAsInt() == optionId) {
                option = element.getAsJsonObject();
                for (JsonElement candidate : option.getAsJsonArray("denominations")) {
                    if (candidate.getAsJsonObject().get("id").getAsInt() == denominationId) {
                        denomination = candidate.getAsJsonObject();
                    }
                }
            }
        }
        if (denomination == null) {
            throw new ApiError(404, CODE_NOT_FOUND, "This reward is no longer available.");
        }
        String emailInput = call.param("email_input").trim();
        int coins = denomination.get("coins_amount").getAsInt();
        if (account.coinsBalance < coins) {
            throw new ApiError(422, CODE_BALANCE, "You don't have enough coins for this reward.");
        }
        account.coinsBalance -= coins;
        account.payoutTotal += denomination.get("currency_amount").getAsDouble();
        long now = System.currentTimeMillis() / 1000;
        JsonObject state = new JsonObject();
        state.addProperty("state", 1);
        state.addProperty("state_name", "Created");
        state.addProperty("created_at", now);
        JsonArray states = new JsonArray();
        states.add(state);
        JsonObject head = payoutHead(option);
        JsonObject payout = new JsonObject();
        payout.addProperty("id", account.payouts.size() + 1);
        payout.addProperty("state", 1);
        payout.addProperty("message", "");
        payout.add("payout_option", head);
        payout.addProperty("email_input", emailInput);
        payout.addProperty("coins_amount", coins);
        payout.addProperty("currency", option.get("currency").getAsString());
        payout.addProperty("currency_amount", denomination.get("currency_amount").getAsDouble());
        payout.add("states", states);
        payout.add("current_state", state);
        if (option.has("reward_instructions")) {
            payout.add("reward", reward(option, now));
        }
        account.payouts.add(0, payout);
        JsonObject json = new JsonObject();
        json.add("user", user(account));
        json.add("payout", payout);
        return json;
    }

    /** A reward issued with its payout: a fresh code, valid for a year, and how to use it. */
    private JsonObject reward(JsonObject option, long now) {
        JsonObject code = new JsonObject();
        code.addProperty("name", "Code");
        code.addProperty("value", token(12).toUpperCase());
        JsonArray credentials = new JsonArray();
        credentials.add(code);
        JsonObject reward = new JsonObject();
        reward.addProperty("message", "Your " + option.get("name").getAsString() + " code is ready.");
        reward.addProperty("instructions", option.get("reward_instructions").getAsString());
        reward.addProperty("expires_at", String.valueOf(now + 365 * 86400L));
        reward.add("credentials", credentials);
        return reward;
    }

    private List<Account> referralsOf(Account account) {
        List<Account> referrals = new ArrayList<>();
        for (Account other : accounts) {
            if (other.referrer == account) {
                referrals.add(other);
            }
        }
        return referrals;
    }

    private Object referrals(Call call) {
        List<JsonObject> referrals = new ArrayList<>();
        Account account = call.account();
        for (Account friend : referralsOf(account)) {
            double earned = 0;
            for (JsonObject earning : account.earnings) {
                if (earning.has("commission_user") && earning.getAsJsonObject("commission_user").get("id").getAsInt() == friend.id) {
                    earned += earning.get("coins_amount").getAsDouble();
                }
            }
            JsonObject json = new JsonObject();
            json.addProperty("id", friend.id);
            json.addProperty("name", friend.firstName);
            json.addProperty("picture", "");
            json.addProperty("referrer_coins_total", earned);
            referrals.add(json);
        }
        return page(call, "data", referrals);
    }

    private Object leaderboard(Call call, String country, String period) {
        Account me = call.account();
        if (!period.equals("all") && !period.equals("weekly") && !period.equals("monthly")) {
            throw new ApiError(400, CODE_BAD_VALUE, "Unknown period: " + period);
        }
        long since = period.equals("weekly") ? 7 : period.equals("monthly") ? 30 : 36500;
        long from = System.currentTimeMillis() / 1000 - since * 86400;
        List<JsonObject> rows = new ArrayList<>();
        for (Account account : accounts) {
            if (country != null && !account.country.equalsIgnoreCase(country)) {
                continue;
            }
            double coins = 0;
            for (JsonObject earning : account.earnings) {
                if (earning.get("created_at").getAsLong() >= from) {
                    coins += earning.get("coins_amount").getAsDouble();
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", account.id);
            row.addProperty("first_name", account.firstName);
            row.addProperty("picture", "");
            row.addProperty("country", account.country);
            row.addProperty("coins", coins);
            row.addProperty("is_me", account == me);
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble((JsonObject row) -> row.get("coins").getAsDouble()).reversed());
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rank", i + 1);
        }
        return page(call, "data", rows);
    }

    private static JsonObject success() {
        JsonObject json = new JsonObject();
        json.addProperty("success", true);
        return json;
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) ? json.get(name).getAsString() : "";
    }
}

/*
 * Calls ApiClient against the local test backend and checks what each endpoint answers: init data,
 * offer lists and paging, daily task limits, referral and payout, phone, e-mail and password
 * codes, offer tracking, the leaderboard, request cancellation and integrity checks. Every test
 * first signs in a fresh account, so balances and limits start from zero. Calls return
 * asynchronously: each gets a Result as its callback and the test waits on it. The BackendServer
 * is queried directly to confirm server state that the API reply does not show. Failures reach
 * either the caller's onError or, for some answers, the ErrorBus.
 */
package com.melrolor.rewardscore.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.TestBackend;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.EarnData;
import com.melrolor.rewardscore.models.Error;
import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.OfferSupport;
import com.melrolor.rewardscore.models.Paging;
import com.melrolor.rewardscore.models.PayoutDenomination;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.models.responses.AuthResponse;
import com.melrolor.rewardscore.models.responses.EarningsResponse;
import com.melrolor.rewardscore.models.responses.InHouseTaskCompletedResponse;
import com.melrolor.rewardscore.models.responses.InitResponse;
import com.melrolor.rewardscore.models.responses.LeaderboardPagingResponse;
import com.melrolor.rewardscore.models.responses.LeaderboardResponse;
import com.melrolor.rewardscore.models.responses.NativeOfferInProgressResponse;
import com.melrolor.rewardscore.models.responses.OffersHomeTabbedResponse;
import com.melrolor.rewardscore.models.responses.OffersResponse;
import com.melrolor.rewardscore.models.responses.RateOfferResponse;
import com.melrolor.rewardscore.models.responses.RequestPayoutResponse;
import com.melrolor.rewardscore.models.responses.SuccessResponse;
import com.melrolor.rewardscore.models.responses.VerificationVerifySMSCodeResponse;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.UUID;

import backend.BackendServer;
import unnamed.ApiClient;
import unnamed.ConfigItem;
import unnamed.ErrorBus;
import unnamed.IntegrityServiceClient;
import unnamed.IntegrityToken;
import unnamed.IntegrityTokenCallback;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** What one call answered: a response or an error message. */
    private static final class Result implements ApiClient.ApiCallback, ApiClient.SuccessListener, ApiClient.ErrorListener {
        Object response;
        String error;

        @Override
        public void onResponse(Object responseObject) {
            response = responseObject;
        }

        @Override
        public void onError(String message) {
            error = message;
        }

        <T> T await() throws InterruptedException {
            TestBackend.await(() -> response != null || error != null);
            return (T) response;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final ApiClient api = ApiClient.getInstance();

    @Before
    public void signIn() throws Exception {
        // A new random address gives a fresh account with no coins, tasks or started offers, and
        // makes it the signed-in account for the calls that follow.
        TestBackend.signIn(UUID.randomUUID() + "@mail.example", "Ann");
    }

    @Test
    public void initFillsUserConfigAndEarnOptions() throws Exception {
        Result result = new Result();
        api.getInitData(context, result, result);
        InitResponse init = result.await();

        // getInitData only returns the data. The test applies it to AppData and ConfigManager
        // itself, as the app does, before checking them.
        AppData.getInstance().updateUser(init.getUser());
        ConfigManager.getInstance().applyRemoteConfig(init.getConfigs());
        AppData.getInstance().updateEarnOptions(init.getEarnOptions());

        assertEquals("Ann", AppData.getInstance().getUser().getFirstName());
        assertTrue(ConfigManager.getInstance().isFacebookLoginEnabled());
        assertEquals(7, AppData.getInstance().getEarnOptions().size());
        assertEquals(3, init.getInHouseTasks().size());
    }

    @Test
    public void offersAreSortedFilteredAndPaged() throws Exception {
        Result first = new Result();
        // Category 0 sorted by highest_paying, with Paging(2, 0), gives a page of two offers. The
        // first is worth 1200 coins and neither is worth less than the next.
        api.getOffers(0, "highest_paying", new Paging(2, 0), false, first, first);
        OffersResponse page = first.await();
        assertEquals(2, page.getData().size());
        assertEquals(1200, page.getData().get(0).getCoinsAmount(), 0);
        assertTrue(page.getData().get(0).getCoinsAmount() >= page.getData().get(1).getCoinsAmount());

        Result surveys = new Result();
        // Category 4 sorted by easiest returns two offers, the first worth 90 coins.
        api.getOffers(4, "easiest", new Paging(20, 0), false, surveys, surveys);
        ArrayList<Offer> found = ((OffersResponse) surveys.await()).getData();
        assertEquals(2, found.size());
        assertEquals(90, found.get(0).getCoinsAmount(), 0);

        Result tabbed = new Result();
        // With true, the response reports live offers as loaded. The home holds three sections,
        // the first with two offers.
        api.getOffersHomeTabbed(true, tabbed, tabbed);
        OffersHomeTabbedResponse home = tabbed.await();
        assertTrue(home.areLiveOffersLoaded());
        assertEquals(3, home.getData().size());
        assertEquals(2, home.getData().get(0).getOffers().size());
    }

    @Test
    public void aTaskIsCreditedOnceADay() throws Exception {
        Result checkIn = new Result();
        // Earn option 1 credits 10 coins to the fresh account, and its availability then says it
        // cannot be completed again.
        api.completeEarnOption(context, 1, 0, checkIn, checkIn);
        InHouseTaskCompletedResponse done = checkIn.await();
        assertEquals(10, done.getUser().getCoinsBalance(), 0);
        assertFalse(done.getEarnOption().getAvailabilityInfo().canComplete());

        Result again = new Result();
        // A second completion on the same day arrives through onError with the server's message,
        // not as a response.
        api.completeEarnOption(context, 1, 0, again, again);
        again.await();
        assertEquals("You have reached today's limit for this task.", again.error);

        Result earnings = new Result();
        // getEarnings takes one listener for both outcomes. Its history holds exactly the one
        // credit, tagged with option 1.
        api.getEarnings(context, 0, 20, earnings);
        ArrayList<EarnData> data = ((EarningsResponse) earnings.await()).getEarningsData();
        assertEquals(1, data.size());
        assertEquals(1, data.get(0).getEarnOptionId());
    }

    @Test
    public void aReferralCodeCreditsBothAndPaysOutOnce() throws Exception {
        // Bob's account supplies the code. Cid signs in last, so Cid is the signed-in account that
        // submits it.
        JsonObject friend = TestBackend.signIn(UUID.randomUUID() + "@mail.example", "Bob");
        TestBackend.signIn(UUID.randomUUID() + "@mail.example", "Cid");

        Result referral = new Result();
        api.submitReferralCode(context, friend.get("referral_code").getAsString(), referral);
        User user = ((InHouseTaskCompletedResponse) referral.await()).getUser();
        // Cid starts at 0 and the code credits 50.
        assertEquals(50, user.getCoinsBalance(), 0);

        PayoutDenomination denomination = new Gson().fromJson(
                "{\"id\":20,\"payout_option_id\":2,\"coins_amount\":50,\"currency\":\"USD\",\"currency_amount\":0.05}",
                PayoutDenomination.class);
        Result payout = new Result();
        // The denomination costs exactly 50 coins. The first payout leaves 0, and the second is
        // refused for lack of coins.
        api.redeemPayout(context, denomination, "cid@mail.example", null, null, payout, payout);
        assertEquals(0, ((RequestPayoutResponse) payout.await()).getUser().getCoinsBalance(), 0);

        Result second = new Result();
        api.redeemPayout(context, denomination, "cid@mail.example", null, null, second, second);
        second.await();
        assertEquals("You don't have enough coins for this reward.", second.error);
    }

    @Test
    public void thePhoneIsVerifiedOnlyWithTheRightCode() throws Exception {
        JsonObject me = TestBackend.signIn(UUID.randomUUID() + "@mail.example", "Dee");
        Result verify = new Result();
        api.verifyPhoneNumber("5551234567", "1", "us", verify, verify);
        verify.await();
        // The SMS code the backend generated is read from the server directly.
        String code = TestBackend.get().smsCodeFor(me.get("email").getAsString());

        Result wrong = new Result();
        // The wrong code is whichever of two fixed strings differs from the real one, so it can
        // never match by chance.
        api.verifySmsCode(code.equals("000000") ? "111111" : "000000", wrong, wrong);
        wrong.await();
        assertEquals("The code is wrong, please check the SMS and try again.", wrong.error);

        Result right = new Result();
        api.verifySmsCode(code, right, right);
        User user = ((VerificationVerifySMSCodeResponse) right.await()).getUser();
        assertTrue(user.isUserVerified());
        // The country given as lowercase "us" comes back on the user as "US".
        assertEquals("US", user.getPhoneIsoCode());
    }

    @Test
    public void failuresReachTheCallerOrTheErrorBus() throws Exception {
        // A one-element array lets the lambda record the posted error.
        Error[] posted = new Error[1];
        ErrorBus.Listener listener = (error, flag) -> posted[0] = error;
        ErrorBus.register(listener);
        // With the token "expired", the failure goes to ErrorBus, not to the caller. The posted
        // error carries code 200, and the caller's error field stays null.
        com.melrolor.rewardscore.managers.SharedPreferenceManager.setAuthToken("expired");
        Result expired = new Result();
        api.getEarnings(context, 0, 20, expired);
        TestBackend.await(() -> posted[0] != null);
        ErrorBus.unregister(listener);
        assertEquals(200, posted[0].getCode());
        assertNull(expired.error);

        ConfigManager config = ConfigManager.getInstance();
        String apiUrl = config.getApiUrl();
        // api_url is pointed at a local address nothing answers, so the connection fails and the
        // caller gets the no-internet string. The previous URL is put back before the assert runs.
        config.addConfig(ConfigItem.remote("api_url", "http://127.0.0.1:9", true));
        Result offline = new Result();
        api.getEarnings(context, 0, 20, offline);
        offline.await();
        config.addConfig(ConfigItem.remote("api_url", apiUrl, true));
        assertEquals(context.getString(R.string.no_internet_connection), offline.error);

        // A body without an error object, such as a proxy's page, still reaches the caller.
        Result proxy = new Result();
        // handleVolleyError is called directly with a 502 whose body is HTML, not the JSON error
        // form, and the caller gets the generic error string.
        api.handleVolleyError(new VolleyError(new NetworkResponse(502, "<html>Bad gateway</html>".getBytes(), false, 0,
                new java.util.ArrayList<>())), "tag_referral", context, proxy, false, null);
        assertEquals(context.getString(R.string.generic_error), proxy.error);
    }

    @Test
    public void startedOffersArePagedByStatusRatedReportedAndSupported() throws Exception {
        String email = TestBackend.signIn(UUID.randomUUID() + "@mail.example", "Eve").get("email").getAsString();
        BackendServer server = TestBackend.get();
        // trackOfferClick takes no callback, so the test polls the backend until both offers read
        // in_progress.
        api.trackOfferClick("of-101");
        api.trackOfferClick("of-104");
        TestBackend.await(() -> server.offerStatusFor(email, "of-101").equals("in_progress")
                && server.offerStatusFor(email, "of-104").equals("in_progress"));

        Result progress = new Result();
        // Paging(1, 1) skips the first started offer, of-101, and returns one offer: of-104.
        api.getOffersInProgress("in_progress", new Paging(1, 1), progress, progress);
        ArrayList<Offer> started = ((NativeOfferInProgressResponse) progress.await()).getData();
        assertEquals(1, started.size());
        assertEquals("of-104", started.get(0).getId());

        Result support = new Result();
        api.getOfferSupport("of-104", support);
        assertEquals("in_progress", ((OfferSupport) support.await()).getStatus());

        Result rate = new Result();
        api.rateOffer("of-104", "4", rate);
        assertTrue(rate.await() instanceof RateOfferResponse);
        Result outOfRange = new Result();
        // A rating of 9 is refused with the server's range message, and the stored rating stays at
        // the earlier 4.
        api.rateOffer("of-104", "9", outOfRange);
        outOfRange.await();
        assertEquals("The rating must be from 1 to 5.", outOfRange.error);
        assertEquals(4, (int) server.ratingFor(email, "of-104"));

        Result report = new Result();
        api.reportOffer("of-104", "Not credited", report);
        assertTrue(((SuccessResponse) report.await()).isSuccess());
        assertEquals("Not credited", server.reportFor(email, "of-104"));
    }

    @Test
    public void aResetCodeSetsANewPasswordOnceAndTheEmailCodeVerifiesTheEmail() throws Exception {
        String email = TestBackend.signIn(UUID.randomUUID() + "@mail.example", "Fay").get("email").getAsString();
        BackendServer server = TestBackend.get();

        // The server answers an unknown address with a code routed to ErrorBus on other requests.
        Result unknown = new Result();
        // Prefixing the signed-in address gives an address no account uses.
        api.forgotPassword("nobody." + email, unknown, unknown);
        unknown.await();
        assertEquals("No account uses this e-mail.", unknown.error);

        Result forgot = new Result();
        api.forgotPassword(email, forgot, forgot);
        assertTrue(((SuccessResponse) forgot.await()).isSuccess());
        // The reset code is taken from the server. The first reset with it succeeds, and reusing
        // it fails, so it works only once.
        String code = server.resetCodeFor(email);
        Result reset = new Result();
        api.resetPassword(code, "newsecret", email, reset, reset);
        assertTrue(((SuccessResponse) reset.await()).isSuccess());
        Result reused = new Result();
        api.resetPassword(code, "othersecret", email, reused, reused);
        reused.await();
        assertEquals("The code is wrong or has expired.", reused.error);

        Result login = new Result();
        // Logging in with the new password shows the reset took effect.
        api.authorizeWithEmail("email", email, "newsecret", login, login);
        assertEquals(email, ((AuthResponse) login.await()).getUser().getEmail());

        Result wrong = new Result();
        api.verifyEmail("000000", wrong, wrong);
        wrong.await();
        assertEquals("The code is wrong or has expired.", wrong.error);
        // The refused code leaves the e-mail unverified. Only the code the server issued verifies
        // it.
        assertFalse(server.isEmailVerified(email));
        Result verify = new Result();
        api.verifyEmail(server.emailCodeFor(email), verify, verify);
        assertTrue(((SuccessResponse) verify.await()).isSuccess());
        assertTrue(server.isEmailVerified(email));
    }

    @Test
    public void theLeaderboardIsPagedByCountryAndPeriod() throws Exception {
        Result checkIn = new Result();
        // The check-in gives this account 10 coins, which puts it on the weekly board.
        api.completeEarnOption(context, 1, 0, checkIn, checkIn);
        checkIn.await();

        Result board = new Result();
        // A first page of up to 1000 rows is read to find this account's entry through isMe.
        api.getLeaderboardPaging(0, 1000, "US", "weekly", board, board);
        LeaderboardResponse.Entry me = ((LeaderboardPagingResponse) board.await()).getData().stream()
                .filter(LeaderboardResponse.Entry::isMe).findFirst().get();
        assertEquals(10, me.getCoins(), 0);
        Result page = new Result();
        // A start of rank - 1 with a size of 1 returns exactly this account's row.
        api.getLeaderboardPaging(me.getRank() - 1, 1, "US", "weekly", page, page);
        ArrayList<LeaderboardResponse.Entry> rows = ((LeaderboardPagingResponse) page.await()).getData();
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).isMe());

        Result elsewhere = new Result();
        // Another country returns an empty list, and an unknown period is refused with an error
        // naming it.
        api.getLeaderboardPaging(0, 20, "DE", "monthly", elsewhere, elsewhere);
        assertTrue(((LeaderboardPagingResponse) elsewhere.await()).getData().isEmpty());
        Result daily = new Result();
        api.getLeaderboardPaging(0, 20, "US", "daily", daily, daily);
        daily.await();
        assertEquals("Unknown period: daily", daily.error);
    }

    @Test
    public void clearingCachedOptionsCancelsTheQueuedOptionRequests() throws Exception {
        Result earnOptions = new Result();
        Result payoutOptions = new Result();
        api.getEarnOptions(context, false, earnOptions, earnOptions);
        api.getPayoutOptions(0, 20, null, payoutOptions, payoutOptions);
        // Each request joins the queue once its device info has been posted to the main thread.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        // clearCachedOptions runs after both queued requests have joined the queue, so it cancels
        // both of them. A request made afterwards still completes.
        api.clearCachedOptions(context);

        Result later = new Result();
        api.getEarnOptions(context, false, later, later);
        later.await();
        // Waiting another 500 ms gives any reply to the cancelled requests time to arrive, so
        // their empty Results show cancellation, not slowness.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(later.response != null && earnOptions.response == null && payoutOptions.response == null);
    }

    @Test
    public void theServiceIntegrityTokenIsCheckedAndThisDeviceRefused() throws Exception {
        TaskCompletionSource<IntegrityToken> service = new TaskCompletionSource<>();
        Bundle reply = new Bundle();
        reply.putString("token", "service-token");
        // Handing the callback a reply bundle with a "token" string completes the
        // TaskCompletionSource with an IntegrityToken carrying that string, which the test then
        // reads from the task.
        new IntegrityTokenCallback(new IntegrityServiceClient(context), service, 1).onIntegrityTokenResponse(reply);

        Result check = new Result();
        api.verifyIntegrity(context, service.getTask().getResult().token, check, check);
        check.await();
        // The backend refuses this token for this device, and a call with an empty token is
        // refused as a missing field.
        assertEquals("This device could not be verified.", check.error);
        Result none = new Result();
        api.verifyIntegrity(context, "", none, none);
        none.await();
        assertEquals("Missing field: integrity_token", none.error);
    }
}

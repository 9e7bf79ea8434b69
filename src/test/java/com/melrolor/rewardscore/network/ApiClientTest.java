package com.melrolor.rewardscore.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.TestBackend;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.EarnData;
import com.melrolor.rewardscore.models.Error;
import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.Paging;
import com.melrolor.rewardscore.models.PayoutDenomination;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.models.responses.EarningsResponse;
import com.melrolor.rewardscore.models.responses.InHouseTaskCompletedResponse;
import com.melrolor.rewardscore.models.responses.InitResponse;
import com.melrolor.rewardscore.models.responses.OffersHomeTabbedResponse;
import com.melrolor.rewardscore.models.responses.OffersResponse;
import com.melrolor.rewardscore.models.responses.RequestPayoutResponse;
import com.melrolor.rewardscore.models.responses.VerificationVerifySMSCodeResponse;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.UUID;

import unnamed.ApiClient;
import unnamed.ConfigItem;
import unnamed.ErrorBus;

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
        TestBackend.signIn(UUID.randomUUID() + "@mail.example", "Ann");
    }

    @Test
    public void initFillsUserConfigAndEarnOptions() throws Exception {
        Result result = new Result();
        api.getInitData(context, result, result);
        InitResponse init = result.await();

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
        api.getOffers(0, "highest_paying", new Paging(2, 0), false, first, first);
        OffersResponse page = first.await();
        assertEquals(2, page.getData().size());
        assertEquals(1200, page.getData().get(0).getCoinsAmount(), 0);
        assertTrue(page.getData().get(0).getCoinsAmount() >= page.getData().get(1).getCoinsAmount());

        Result surveys = new Result();
        api.getOffers(4, "easiest", new Paging(20, 0), false, surveys, surveys);
        ArrayList<Offer> found = ((OffersResponse) surveys.await()).getData();
        assertEquals(2, found.size());
        assertEquals(90, found.get(0).getCoinsAmount(), 0);

        Result tabbed = new Result();
        api.getOffersHomeTabbed(true, tabbed, tabbed);
        OffersHomeTabbedResponse home = tabbed.await();
        assertTrue(home.areLiveOffersLoaded());
        assertEquals(3, home.getData().size());
        assertEquals(2, home.getData().get(0).getOffers().size());
    }

    @Test
    public void aTaskIsCreditedOnceADay() throws Exception {
        Result checkIn = new Result();
        api.completeEarnOption(context, 1, 0, checkIn, checkIn);
        InHouseTaskCompletedResponse done = checkIn.await();
        assertEquals(10, done.getUser().getCoinsBalance(), 0);
        assertFalse(done.getEarnOption().getAvailabilityInfo().canComplete());

        Result again = new Result();
        api.completeEarnOption(context, 1, 0, again, again);
        again.await();
        assertEquals("You have reached today's limit for this task.", again.error);

        Result earnings = new Result();
        api.getEarnings(context, 0, 20, earnings);
        ArrayList<EarnData> data = ((EarningsResponse) earnings.await()).getEarningsData();
        assertEquals(1, data.size());
        assertEquals(1, data.get(0).getEarnOptionId());
    }

    @Test
    public void aReferralCodeCreditsBothAndPaysOutOnce() throws Exception {
        JsonObject friend = TestBackend.signIn(UUID.randomUUID() + "@mail.example", "Bob");
        TestBackend.signIn(UUID.randomUUID() + "@mail.example", "Cid");

        Result referral = new Result();
        api.submitReferralCode(context, friend.get("referral_code").getAsString(), referral);
        User user = ((InHouseTaskCompletedResponse) referral.await()).getUser();
        assertEquals(50, user.getCoinsBalance(), 0);

        PayoutDenomination denomination = new Gson().fromJson(
                "{\"id\":20,\"payout_option_id\":2,\"coins_amount\":50,\"currency\":\"USD\",\"currency_amount\":0.05}",
                PayoutDenomination.class);
        Result payout = new Result();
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
        String code = TestBackend.get().smsCodeFor(me.get("email").getAsString());

        Result wrong = new Result();
        api.verifySmsCode(code.equals("000000") ? "111111" : "000000", wrong, wrong);
        wrong.await();
        assertEquals("The code is wrong, please check the SMS and try again.", wrong.error);

        Result right = new Result();
        api.verifySmsCode(code, right, right);
        User user = ((VerificationVerifySMSCodeResponse) right.await()).getUser();
        assertTrue(user.isUserVerified());
        assertEquals("US", user.getPhoneIsoCode());
    }

    @Test
    public void failuresReachTheCallerOrTheErrorBus() throws Exception {
        Error[] posted = new Error[1];
        ErrorBus.Listener listener = (error, flag) -> posted[0] = error;
        ErrorBus.register(listener);
        com.melrolor.rewardscore.managers.SharedPreferenceManager.setAuthToken("expired");
        Result expired = new Result();
        api.getEarnings(context, 0, 20, expired);
        TestBackend.await(() -> posted[0] != null);
        ErrorBus.unregister(listener);
        assertEquals(200, posted[0].getCode());
        assertNull(expired.error);

        ConfigManager config = ConfigManager.getInstance();
        String apiUrl = config.getApiUrl();
        config.addConfig(ConfigItem.remote("api_url", "http://127.0.0.1:9", true));
        Result offline = new Result();
        api.getEarnings(context, 0, 20, offline);
        offline.await();
        config.addConfig(ConfigItem.remote("api_url", apiUrl, true));
        assertEquals(context.getString(R.string.no_internet_connection), offline.error);
    }
}

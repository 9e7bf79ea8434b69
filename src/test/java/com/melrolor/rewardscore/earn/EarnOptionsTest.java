/*
 * Robolectric tests of the home list's earn options, run against the shared test backend. The
 * helpers `rows`, `texts` and `row` lay out the list and find a row by the first text it shows.
 * Options are then tapped and checked through dialogs, toasts, started screens and the coin
 * balance. `completeElsewhere` and plain HTTP reads change or inspect the backend as another
 * device would. `@After` clears the ad settings that the video test turns on.
 */
package com.melrolor.rewardscore.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.TestBackend;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.nativeOffersActivity.NativeOffersActivity;
import com.melrolor.rewardscore.main.MainScreenTest;
import com.melrolor.rewardscore.sdk.SamuraiSdkTest;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.BaseEarnOption;

import com.melrolor.rewardscore.utils.config.ConfigManager;

import com.applovin.mediation.ads.StandInAd;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.UUID;

import backend.BackendServer;
import unnamed.AppLovinAdManager;
import unnamed.EarnListAdapter;
import unnamed.EarnOptionDialogLauncher;
import unnamed.FacebookLoginHelper;
import unnamed.FragmentTags;
import unnamed.OfferwallRegistry;
import unnamed.OffersHost;
import unnamed.RemoteConfig;
import unnamed.SamuraiActivity;

@RunWith(RobolectricTestRunner.class)
public class EarnOptionsTest {

    /**
     * The video test sets an ad unit and the no-fill switch, so both the backend config and the
     * client's remote config are emptied again after every test.
     */
    @After
    public void noAds() throws Exception {
        StandInAd.setNoFill(false);
        TestBackend.get().setConfig("applovin_rewarded_ad_unit_id", "");
        ConfigManager.getInstance().applyRemoteConfig(new RemoteConfig(new JSONObject().put("applovin_rewarded_ad_unit_id", "")));
    }

    /** The home list's rows as laid out on screen. */
    public static ArrayList<View> rows(MainActivity main) {
        // Robolectric does not lay the list out by itself; an exact 720×20000 measure and layout
        // make the RecyclerView create a view for every row, so the rows can be found.
        RecyclerView list = ((OffersHost) main.getHomeFragment()).topPicksFragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        ArrayList<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /**
     * Each TextView's text is followed by "|", depth-first, so a row reads like
     * "Title|subtitle|…". Views that are neither TextViews nor ViewGroups add nothing.
     */
    public static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    public static View row(MainActivity main, String title) {
        // Matching `title + "|"` at the start requires the title to be the row's first text, and
        // the trailing bar stops "Surveys" from also matching a longer title.
        for (View row : rows(main)) if (texts(row).startsWith(title + "|")) return row;
        throw new AssertionError("no row " + title);
    }

    /**
     * Returns "" when no dialog has been shown; otherwise the latest dialog's message text.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) return "";
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static EarnOptionDialogLauncher.DailyCheckInDialog checkIn(MainActivity main) {
        row(main, "Daily check-in").performClick();
        // Idling lets the dialog fragment show, so it can be looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (EarnOptionDialogLauncher.DailyCheckInDialog) main.getSupportFragmentManager().findFragmentByTag(FragmentTags.Dialogs.DAILY_CHECK_IN);
    }

    @Test
    public void eachEarnOptionOpensByItsId() throws Exception {
        new SamuraiSdkTest().startBackend();
        MainActivity main = MainScreenTest.openMain(null);
        // More than five rows means the earn options from the backend are on screen.
        TestBackend.await(() -> rows(main).size() > 5);

        // Without an ad unit there is no video to watch.
        row(main, "Watch videos").performClick();
        assertEquals(main.getString(R.string.video_unavailable_message), dialogText());

        // Daily check-in: the dialog credits the day's reward; a second tap finds it taken.
        EarnOptionDialogLauncher.DailyCheckInDialog dialog = checkIn(main);
        assertEquals(View.VISIBLE, dialog.checkInButton.getVisibility());
        dialog.checkInButton.performClick();
        TestBackend.await(() -> "10".equals(main.coinBalanceView.getText().toString())
                && !AppData.getInstance().getEarnOptions().get(0).getAvailabilityInfo().isAvailable());
        dialog = checkIn(main);
        // On the second opening the close button is shown instead of the check-in button.
        assertEquals(View.VISIBLE, dialog.closeButton.getVisibility());
        dialog.closeButton.performClick();
        // The taken check-in's row, dimmed until tomorrow, bound again to an offerwall shows that
        // offerwall enabled.
        RecyclerView list = ((OffersHost) main.getHomeFragment()).topPicksFragment.recyclerView;
        EarnListAdapter.EarnOptionViewHolder reused = (EarnListAdapter.EarnOptionViewHolder) list.getChildViewHolder(row(main, "Daily check-in"));
        assertFalse(reused.rowLayout.isEnabled());
        ((EarnListAdapter) list.getAdapter()).bindEarnOption(reused, list.getChildViewHolder(row(main, "Surveys")).getBindingAdapterPosition());
        // Binding the reused holder to Surveys' position makes the row enabled again, so binding
        // restores the enabled state instead of keeping the dimmed one.
        assertTrue(reused.rowLayout.isEnabled());

        // A server-listed offerwall opens the native offers screen with that option.
        row(main, "Surveys").performClick();
        Intent offers = shadowOf(main).getNextStartedActivity();
        assertEquals(NativeOffersActivity.class.getName(), offers.getComponent().getClassName());
        // The started screen receives the Surveys option, whose id is 72, as a serializable extra.
        assertEquals(72, ((BaseEarnOption) offers.getSerializableExtra("earn_option_key")).getId());

        // An SDK offerwall whose SDK is not in this build says so.
        row(main, "Promos").performClick();
        assertEquals("Offerwall not available at the moment.", ShadowToast.getTextOfLatestToast());

        // The embedded SDK's offerwall, once the SDK has started for this user.
        TestBackend.await(() -> main.getThirdPartyHelper().getAppSamuraiHelper().isReady());
        row(main, "Play and earn").performClick();
        assertEquals(SamuraiActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void completeElsewhere(int id, int completions) throws Exception {
        // Posts completions for option `id` as the signed-in user, with the token taken from
        // preferences and not URL-encoded, and fails unless the backend answers 200.
        HttpURLConnection connection = (HttpURLConnection) new URL(TestBackend.get().url() + BackendServer.PREFIX + "/earn_options/" + id).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("auth_token=" + SharedPreferenceManager.getAuthToken() + "&completions=" + completions).getBytes());
        }
        assertEquals(200, connection.getResponseCode());
    }

    @Test
    public void watchingAVideoCreditsTheRewardAndRetriesARefusal() throws Exception {
        // The ad unit is set on the backend before Main is opened.
        TestBackend.get().setConfig("applovin_rewarded_ad_unit_id", "rewarded-unit");
        MainScreenTest.openMain(null);
        // No fill at start: the load is tried again after a pause.
        StandInAd.setNoFill(true);
        MainActivity main = MainScreenTest.openMain(null);
        // Waits until the rewarded ad object exists; with no fill, idling leaves it not ready.
        TestBackend.await(() -> rows(main).size() > 5 && main.getThirdPartyHelper().getAppLovinAdManager().rewardedAd != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.getThirdPartyHelper().getAppLovinAdManager().isRewardedAdReady());
        StandInAd.setNoFill(false);
        // Moving the clock forward by the retry delay runs the scheduled reload, which now gets a
        // fill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppLovinAdManager.LOAD_RETRY_DELAY_MS));
        TestBackend.await(() -> main.getThirdPartyHelper().getAppLovinAdManager().isRewardedAdReady());

        row(main, "Watch videos").performClick();
        TestBackend.await(() -> "Video completed! You earned 5 coins!".equals(ShadowToast.getTextOfLatestToast()));
        // One video credits 5 coins, and the row shows one of its ten daily completions.
        TestBackend.await(() -> "5".equals(main.coinBalanceView.getText().toString()) && texts(row(main, "Watch videos")).contains("1/10"));

        // Done on another device up to today's limit: the app's reward is refused, retried twice, then shown.
        completeElsewhere(98, 9);
        TestBackend.await(() -> main.getThirdPartyHelper().getAppLovinAdManager().isRewardedAdReady());
        row(main, "Watch videos").performClick();
        TestBackend.await(() -> "Completing your reward, please wait...".equals(dialogText()));
        TestBackend.await(() -> "You have reached today's limit for this task.".equals(ShadowToast.getTextOfLatestToast()));
        int retries = 0;
        // Each "Processing..." dialog marks one retry of the refused reward; exactly two must have
        // been shown before the limit toast.
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (texts(shown.getWindow().getDecorView()).startsWith("Processing...")) retries++;
        assertEquals(2, retries);
    }

    /** Taps the referral code option and sends what its field shows, or the code typed over it. */
    private static String enterCode(MainActivity main, String code) {
        row(main, "Enter a referral code").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The referral field is the first child of the dialog's custom-view container.
        EditText field = (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // What the field shows is read before `code` replaces it, so callers see the pre-filled
        // code.
        String offered = field.getText().toString();
        if (code != null) field.setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return offered;
    }

    @Test
    public void aFriendsReferralCodeCreditsBothAndIsThenDone() throws Exception {
        String friendCode = TestBackend.signIn(UUID.randomUUID() + "@mail.example", "Ann").get("referral_code").getAsString();
        // Read right after signing in, this is still Ann's token; it is used below to read her
        // balance.
        String friendToken = SharedPreferenceManager.getAuthToken();
        // Processing the invite link stores Ann's code for the referral dialog to offer later.
        FacebookLoginHelper.processReferralUri(Uri.parse("https://invite.example/?referral_code=" + friendCode));
        // Captions with no code after a colon leave the stored code alone.
        FacebookLoginHelper.processReferralUri(Uri.parse("https://invite.example/?caption=Referral%20Code:"));
        FacebookLoginHelper.processReferralUri(Uri.parse("https://invite.example/?caption=Welcome"));
        MainActivity main = MainScreenTest.openMain(null);
        TestBackend.await(() -> rows(main).size() > 5);

        // Three refusals: an empty code, an unknown code, and the user's own code, which also
        // counts as not valid.
        String[][] refused = {{"", "Please enter a referral code."}, {"NOSUCHCODE", "This referral code is not valid."},
                {AppData.getInstance().getUser().getReferralCode(), "This referral code is not valid."}};
        for (String[] code : refused) {
            enterCode(main, code[0]);
            TestBackend.await(() -> code[1].equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        // None of the refused codes credited anything.
        assertEquals("0", main.coinBalanceView.getText().toString());

        // The code from the invite link is offered; sent, both accounts get the reward.
        assertEquals(friendCode, enterCode(main, null));
        // The reward is 50 coins, and option 3 is then marked unavailable.
        TestBackend.await(() -> "50".equals(main.coinBalanceView.getText().toString())
                && !OfferwallRegistry.findEarnOption(3).getAvailabilityInfo().isAvailable());
        assertEquals("You earned 50 coins!", ShadowToast.getTextOfLatestToast());
        URL friend = new URL(TestBackend.get().url() + BackendServer.PREFIX + "/init?auth_token=" + friendToken);
        // Ann's own balance, read through GET /init with her token, is also 50, so both sides were
        // credited.
        assertEquals(50, JsonParser.parseString(new String(friend.openStream().readAllBytes())).getAsJsonObject()
                .getAsJsonObject("user").get("coins_balance").getAsInt());

        // Once done, the option shows its task status.
        row(main, "Enter a referral code").performClick();
        // Tapping a completed option opens a dialog whose first text is "Task completed".
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("Task completed|"));
    }
}

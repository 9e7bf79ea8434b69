/*
 * Drives the rewards SDK from host app to offerwall under Robolectric, against a local
 * SdkBackendServer. A plain host Activity sets up AppSamuraiHelper. The offerwall Activity it asks
 * to start is then built by the test from the recorded intent, and its Compose screens are read
 * and tapped through ComposeTree. Each step is handed to TestBackend.await as a condition on the
 * screen or the server. The server lives in a static field shared by all tests, so its recorded
 * requests, tracked events and campaign state carry across tests, and a test that ends a campaign
 * runs it again in finally. Every offerwall built is recorded in offerwalls, so closeOfferwalls
 * can tear it down after each test.
 */
package com.melrolor.rewardscore.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sdkbackend.SdkBackendServer;
import unnamed.AppConfig;
import unnamed.AppSamuraiHelper;
import unnamed.JsBridge;
import unnamed.SamuraiActivity;
import unnamed.SamuraiInitCallback;
import unnamed.SamuraiSdk;

@RunWith(RobolectricTestRunner.class)
public class SamuraiSdkTest {
    /**
     * Static and started only once, so requests and events recorded by earlier tests stay in it;
     * counts are therefore compared against a starting value taken in the same test.
     */
    private static SdkBackendServer server;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            // Only the port is read from the apt_base_url resource, so the server listens where
            // the SDK's configured base URL points.
            server = SdkBackendServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.apt_base_url)).getPort());
        }
    }

    @Test
    public void theAppStartsTheSdkWithTheServersCampaignsAndOpensTheOfferwall() throws Exception {
        // setup() takes the host Activity through create, start and resume before the helper is
        // attached.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppSamuraiHelper helper = new AppSamuraiHelper(activity);
        helper.setUpWithUserId("7");
        // showOfferwall is only called once the helper reports ready.
        TestBackend.await(helper::isReady);

        helper.showOfferwall(null);
        // Robolectric records the started intent instead of launching it; getNextStartedActivity
        // takes it off the queue, and the offerwall is built from it further down.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SamuraiActivity.class.getName(), opened.getComponent().getClassName());
        // The list of tracked events must hold this exact name.
        assertTrue(server.trackedEvents().contains("campaign_ids"));

        // Usage access granted: play-time offers are listed first.
        shadowOf((AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Usage access is set before the offerwall is created, so it is already granted when the
        // offerwall reads it.
        Activity offerwall = track(Robolectric.buildActivity(SamuraiActivity.class, opened).setup());
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("Unlock offers"));
        assertTrue(ComposeTree.click(offerwall, "Accept"));
        passOnboarding(offerwall);
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("com.example.towerquest"));
        assertTrue(ComposeTree.texts(offerwall).contains("com.example.puzzlepop"));
        // Switching to the Task tab replaces the list: wordgarden appears and towerquest leaves
        // it.
        assertTrue(ComposeTree.click(offerwall, "Task"));
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("com.example.wordgarden"));
        assertFalse(ComposeTree.texts(offerwall).contains("com.example.towerquest"));
        // Task offers come with their orders.
        assertTrue(ComposeTree.texts(offerwall).containsAll(List.of("Highest", "Lowest", "Newest", "Oldest")));
    }

    @Test
    public void theFaqUnderTheOffersOpensItsQuestionsAndTracksTheOneOpened() throws Exception {
        Activity offerwall = openOfferwall("41");
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("Accept"));
        assertTrue(ComposeTree.click(offerwall, "Accept"));
        passOnboarding(offerwall);
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("com.example.towerquest"));
        // At most 5 pages down, each followed by 100 ms of main-looper time so the scroll settles
        // before the texts are read again. The assertion fails as soon as no vertical list is on
        // screen.
        for (int i = 0; i < 5 && !ComposeTree.texts(offerwall).contains("FAQ"); i++) {
            assertTrue(ComposeTree.scrollDown(offerwall));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(ComposeTree.click(offerwall, "FAQ"));
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("How do I earn coins?"));
        assertTrue(ComposeTree.texts(offerwall).containsAll(List.of("Earning", "When are rewards paid?", "Contact support")));
        // The answer stays hidden until its question is opened.
        assertFalse(ComposeTree.texts(offerwall).contains("Within a day of reaching a level."));
        assertTrue(ComposeTree.click(offerwall, "When are rewards paid?"));
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("Within a day of reaching a level."));
        // Awaited, since the event reaches the server only after the tap.
        TestBackend.await(() -> server.trackedEvents().contains("FAQQuestionExtended"));
        assertTrue(server.trackedEvents().contains("FAQClicked"));
    }

    /** The app's earn option opens the offerwall for this user; the offerwall Activity it starts. */
    private Activity openOfferwall(String userId) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppSamuraiHelper helper = new AppSamuraiHelper(activity);
        helper.setUpWithUserId(userId);
        TestBackend.await(helper::isReady);
        helper.showOfferwall(null);
        // Builds the offerwall from the host Activity's next started intent and records it for
        // teardown.
        return track(Robolectric.buildActivity(SamuraiActivity.class, shadowOf(activity).getNextStartedActivity()).setup());
    }

    /**
     * An instance field, so each test starts with an empty list.
     */
    private final List<ActivityController<?>> offerwalls = new ArrayList<>();

    /**
     * Records the controller so closeOfferwalls can pause, stop and destroy it; the Activity
     * itself is returned for the test to use.
     */
    private <T extends Activity> T track(ActivityController<T> controller) {
        offerwalls.add(controller);
        return controller.get();
    }

    /**
     * Compose draws its frames through a Choreographer kept from the first test; the offerwalls are
     * closed and their last frame drawn, so that none is left pending for the next test.
     */
    @After
    public void closeOfferwalls() {
        // Pause, stop and destroy, in lifecycle order, for every offerwall built by the test.
        for (ActivityController<?> controller : offerwalls) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The onboarding overlay opens over the main screen; a tap goes on to the next page, up to the end page's Start. */
    private void passOnboarding(Activity offerwall) throws Exception {
        // The main screen's "Offers" must show first, since the overlay opens over it.
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("Offers"));
        // At most 6 taps, stopping as soon as "Start" is visible. Each tap goes to the outermost
        // clickable node, the overlay, and is followed by a wait until the texts change, so a tap
        // that does nothing fails the wait instead of looping. If 6 pages pass with no Start, the
        // click below returns false.
        for (int page = 0; page < 6 && !ComposeTree.texts(offerwall).contains("Start"); page++) {
            List<String> before = ComposeTree.texts(offerwall);
            assertTrue(ComposeTree.clickOutermost(offerwall));
            TestBackend.await(() -> !ComposeTree.texts(offerwall).equals(before));
        }
        assertTrue(ComposeTree.click(offerwall, "Start"));
    }


    @Test
    public void theConsentFormClosesOnRejectAndOnAcceptStoresConsentAndTimeOffersAskForUsageAccess() throws Exception {
        // Reject closes the consent form by finishing the offerwall.
        Activity rejected = openOfferwall("11");
        TestBackend.await(() -> ComposeTree.texts(rejected).contains("Unlock offers"));
        assertTrue(ComposeTree.click(rejected, "Reject"));
        assertTrue(rejected.isFinishing());

        // Usage access is set to ignored, so the next offerwall finds it not granted.
        shadowOf((AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_IGNORED);
        Activity offerwall = openOfferwall("11");
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("Unlock offers"));
        assertTrue(ComposeTree.click(offerwall, "Accept"));
        passOnboarding(offerwall);
        // Without usage access Task offers are shown; Time asks for the access in the system settings.
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("com.example.wordgarden"));
        // Accepting the form stores the consent flag in the apt_permissions preferences.
        assertTrue(offerwall.getSharedPreferences("apt_permissions", Context.MODE_PRIVATE).getBoolean("consent_given", false));
        assertTrue(ComposeTree.click(offerwall, "Time"));
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("Usage access"));
        // This Accept belongs to the usage-access prompt, not to the consent form accepted above.
        assertTrue(ComposeTree.click(offerwall, "Accept"));
        Intent settings = shadowOf(offerwall).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        // The settings intent points at this app's own package.
        assertEquals("package:" + offerwall.getPackageName(), settings.getDataString());
    }

    @Test
    public void theMainScreenHidesOffersBehindAVpnNoticeAndACardOpensItsDetailWherePlayReportsTheClick() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network that reports the VPN transport.
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        Activity offerwall = openOfferwall("12");
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("Unlock offers"));
        assertTrue(ComposeTree.click(offerwall, "Accept"));
        passOnboarding(offerwall);
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("VPN detected"));
        assertFalse(ComposeTree.texts(offerwall).contains("com.example.towerquest"));
        assertTrue(ComposeTree.click(offerwall, "Try again"));
        assertEquals(android.provider.Settings.ACTION_VPN_SETTINGS, shadowOf(offerwall).getNextStartedActivity().getAction());

        // Back from the settings with the VPN off: the offers are listed.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        // The last controller recorded is this offerwall; pausing and resuming it stands for the
        // return from the settings screen.
        offerwalls.get(offerwalls.size() - 1).pause().resume();
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("com.example.towerquest"));
        assertTrue(ComposeTree.click(offerwall, "com.example.towerquest"));
        // The detail: its daily reward level, and Play, which opens the app's store page and fetches the reward app ids.
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("Daily rewards"));
        assertTrue(ComposeTree.texts(offerwall).contains("Play 5 minutes"));
        assertFalse(ComposeTree.texts(offerwall).contains("com.example.puzzlepop"));
        assertTrue(ComposeTree.click(offerwall, "Play"));
        // Play starts the store page only after its work ends, so the test waits with peek, which
        // leaves the intent queued, then takes it with get.
        TestBackend.await(() -> shadowOf(offerwall).peekNextStartedActivity() != null);
        assertEquals("market://details?id=com.example.towerquest", shadowOf(offerwall).getNextStartedActivity().getDataString());
        // Requests are recorded as "METHOD path" strings.
        assertTrue(server.requests().contains("POST /v1/reward-app-ids"));
        assertTrue(ComposeTree.click(offerwall, "Contact support"));
        // The support page: the backend's page in a WebView, whose JS bridge hands it the user's key and the campaign.
        WebView[] support = new WebView[1];
        // The one-element array lets the lambda store the WebView it finds, so the condition both
        // searches and keeps the result.
        TestBackend.await(() -> (support[0] = webView(offerwall.getWindow().getDecorView())) != null);
        assertEquals(server.url() + "/support", shadowOf(support[0]).getLastLoadedUrl());
        // The bridge registered under "MobileInterface" is read back from the shadow and cast to
        // JsBridge. Its data is a JSON string holding the app key and the campaign id.
        String data = ((JsBridge) shadowOf(support[0]).getJavascriptInterface("MobileInterface")).getData();
        // The data is the assertion's message, so a failure shows what was sent.
        assertTrue(data, data.contains("\"key\":\"rewards-app\"") && data.contains("\"campaignId\":501"));
    }

    /**
     * The same depth-first view search as ComposeTree uses for its root, here for the first
     * WebView.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theUsersPromotionRankAndInboxAreShownAndOpeningANotificationMarksItRead() throws Exception {
        Activity offerwall = openOfferwall("20");
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("Unlock offers"));
        assertTrue(ComposeTree.click(offerwall, "Accept"));
        passOnboarding(offerwall);
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("com.example.towerquest"));
        // The promotion's dialog opens over the offers; its button opens it again, and the rank button the rank screen.
        assertTrue(ComposeTree.texts(offerwall).contains("Double points weekend"));
        assertTrue(ComposeTree.click(offerwall, "Let's go"));
        TestBackend.await(() -> !ComposeTree.texts(offerwall).contains("Double points weekend"));
        // Clicks the first textless clickable node in tree order, the promotion button.
        assertTrue(ComposeTree.clickIcon(offerwall, 0));
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("Double points weekend"));
        assertTrue(ComposeTree.click(offerwall, "Let's go"));
        TestBackend.await(() -> !ComposeTree.texts(offerwall).contains("Double points weekend"));
        // Clicks the second textless clickable node, the rank button.
        assertTrue(ComposeTree.clickIcon(offerwall, 1));
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("Your rank: Gold"));
        assertTrue(ComposeTree.texts(offerwall).contains("Your rewards count x1.30"));
        assertTrue(ComposeTree.click(offerwall, "Continue"));

        // The inbox lists the user's notifications; opening one shows its campaign and marks it read, also for the next session.
        TestBackend.await(() -> ComposeTree.click(offerwall, "Inbox"));
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("Unread (2)"));
        assertTrue(ComposeTree.texts(offerwall).contains("You reached level 1"));
        assertTrue(ComposeTree.click(offerwall, "Level 5 done"));
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("com.example.wordgarden"));
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("Contact support"));
        // Back returns from the notification to the inbox, whose unread count has dropped from 2
        // to 1.
        offerwall.onBackPressed();
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("Unread (1)"));
        // A new offerwall for the same user goes straight to onboarding: the consent given above
        // is stored. The count of 1 shows that the read mark was kept.
        Activity next = openOfferwall("20");
        passOnboarding(next);
        TestBackend.await(() -> ComposeTree.click(next, "Inbox"));
        TestBackend.await(() -> ComposeTree.texts(next).contains("Unread (1)"));

        // A user with no rank, promotion or notification gets neither button nor dialog, and an empty inbox.
        Activity other = openOfferwall("21");
        passOnboarding(other);
        TestBackend.await(() -> ComposeTree.texts(other).contains("com.example.towerquest"));
        // Without a rank or a promotion there is no textless clickable node, so clickIcon returns
        // false.
        assertFalse(ComposeTree.clickIcon(other, 0));
        assertTrue(ComposeTree.click(other, "Inbox"));
        TestBackend.await(() -> ComposeTree.texts(other).contains("Unread (0)"));
    }

    @Test
    public void completedTasksAndDailyRewardsMoveACampaignToTheAppsTabAndItsProgressIsKeptFromTheCacheOnceTheCampaignEnds() throws Exception {
        // The user has done the tower game's first daily reward: the game leaves the offers for the apps, 1 of its 3 levels done,
        // and its detail shows the daily points earned, 20 of 60.
        Activity offerwall = openOfferwall("31");
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("Unlock offers"));
        assertTrue(ComposeTree.click(offerwall, "Accept"));
        passOnboarding(offerwall);
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("com.example.puzzlepop"));
        assertFalse(ComposeTree.texts(offerwall).contains("com.example.towerquest"));
        assertTrue(ComposeTree.click(offerwall, "Apps"));
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("com.example.towerquest"));
        // card returns the title and the two texts after it: 1 level done of 3.
        assertEquals(List.of("com.example.towerquest", "1", "3"), card(offerwall, "com.example.towerquest"));
        assertTrue(ComposeTree.click(offerwall, "com.example.towerquest"));
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("Daily rewards"));
        assertEquals(List.of("Daily rewards", "20", "60"), card(offerwall, "Daily rewards"));
        assertTrue(ComposeTree.texts(offerwall).contains("Play 10 minutes"));

        // The advertiser reports the word game's task event, and one the puzzle game has no task for: after a refresh
        // the word game is listed among the apps, its level done; the puzzle game is not.
        server.reportTaskEvent("31", 502, "level_5", 1);
        server.reportTaskEvent("31", 503, "tutorial_done", 1);
        initialize("31");
        Activity next = openOfferwall("31");
        passOnboarding(next);
        TestBackend.await(() -> ComposeTree.click(next, "Apps"));
        TestBackend.await(() -> ComposeTree.texts(next).contains("com.example.wordgarden"));
        assertEquals(List.of("com.example.wordgarden", "1", "1"), card(next, "com.example.wordgarden"));
        assertFalse(ComposeTree.texts(next).contains("com.example.puzzlepop"));

        // Once the campaign ends the server reports none of its events: the completed task is kept from the cache.
        com.google.gson.JsonElement ended = server.endCampaign(502);
        try {
            initialize("31");
            Activity last = openOfferwall("31");
            passOnboarding(last);
            TestBackend.await(() -> ComposeTree.click(last, "Apps"));
            TestBackend.await(() -> ComposeTree.texts(last).contains("com.example.wordgarden"));
            assertEquals(List.of("com.example.wordgarden", "1", "1"), card(last, "com.example.wordgarden"));
        } finally {
            server.runCampaign(ended);
        }
    }

    /** The text shown and the two after it (a card's title and its progress: done, of all). */
    private static List<String> card(Activity activity, String title) {
        List<String> texts = ComposeTree.texts(activity);
        int at = texts.indexOf(title);
        // Clipped at the list's end: a title that is the last text gives a one-element list. An
        // absent title makes indexOf return -1, and subList then throws.
        return texts.subList(at, Math.min(at + 3, texts.size()));
    }

    /** Starts the SDK for this user as the host app would; the campaigns it loads. */
    private static List<?> initialize(String userId) throws Exception {
        // Takes the loaded campaigns from start's result; when a failure is reported instead, this
        // is null.
        return (List<?>) start(new AppConfig.Builder().build("rewards-app", "device-1", userId))[0];
    }

    /** Starts the SDK with this config; the campaigns it loaded and the failure it reported, once either comes. */
    private static Object[] start(AppConfig config) throws Exception {
        // An array, so the anonymous callback can write into it: [0] holds the offers, [1] the
        // error message. The wait ends on whichever comes first.
        Object[] outcome = new Object[2];
        SamuraiSdk.initialize(RuntimeEnvironment.getApplication(), config,
                new SamuraiInitCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onOffersLoaded(List<?> offers) {
                        outcome[0] = offers;
                    }

                    @Override
                    public void onOffersChanged(List<?> offers) {
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        outcome[1] = errorMessage;
                    }
                });
        TestBackend.await(() -> outcome[0] != null || outcome[1] != null);
        return outcome;
    }

    /**
     * Each id is followed by "F " when flagged, else by " ", and the trailing space is trimmed. So
     * 501 and 502 unflagged and 503 flagged give "501 502 503F".
     */
    private static String campaigns(List<?> campaigns) {
        StringBuilder ids = new StringBuilder();
        for (Object campaign : campaigns) {
            ids.append(((unnamed.AppCampaign) campaign).getCampaignId()).append(((unnamed.AppCampaign) campaign).getFlagged() ? "F " : " ");
        }
        return ids.toString().trim();
    }

    @Test
    public void aRefreshMergesTheServersCampaignsWithTheCachedOnesAndReusesTheCachedLocalization() throws Exception {
        // A starting count, since the shared server may already have recorded this request in
        // earlier tests.
        int fetched = java.util.Collections.frequency(server.requests(), "GET /v1/localization/en.json");
        assertEquals("501 502 503", campaigns(initialize("9")));
        // The campaign the server has ended stays listed from the cache, flagged, after the others.
        com.google.gson.JsonElement ended = server.endCampaign(503);
        try {
            assertEquals("501 502 503F", campaigns(initialize("9")));
        } finally {
            server.runCampaign(ended);
        }
        // The localization file was fetched once, then read from the cache kept for its URL.
        assertEquals(fetched + 1, java.util.Collections.frequency(server.requests(), "GET /v1/localization/en.json"));
    }

    @Test
    public void aSignedRequestTheServerRefusesIsReportedAsAFailure() throws Exception {
        // A wrong secret key makes the server refuse the signed request, which reaches onFailure.
        Object[] outcome = start(new AppConfig.Builder().setSecretKey("not-the-secret").build("rewards-app", "device-1", "8"));
        assertTrue(outcome[1] != null);
        // Once the start has failed, launchOfferwall returns false; the Boolean is compared as an
        // object.
        assertEquals(false, SamuraiSdk.launchOfferwall(Robolectric.buildActivity(Activity.class).setup().get(),
                new unnamed.FilterValue.Builder().build()));
    }
}

/*
 * Exercises the offers home in both its styles, a category's own page, the offer details dialog,
 * the native offers activity and the survey wall web view, all against the test backend. The home
 * style arrives in /init config, so tests set it on the backend and open Main through
 * MainScreenTest. restoreTheHome resets the backend config, removes added offers and sets the
 * local ConfigManager back to tabbed. Tabbed home rows are read through helpers shared with
 * EarnOptionsTest. The feed is read by laying out its RecyclerView at a fixed size and collecting
 * the row holders. Network state is switched on the shadow ConnectivityManager.
 */
package com.melrolor.rewardscore.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.TestBackend;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.nativeOffersActivity.NativeOffersActivity;
import com.melrolor.rewardscore.main.MainScreenTest;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.BaseEarnOption;
import com.melrolor.rewardscore.nativeads.tapresearch.SurveyWallWebViewActivity;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.CategoryOffersFragment;
import unnamed.OfferDetailsDialog;
import unnamed.OffersFeedAdapter;
import unnamed.OffersFeedFragment;
import unnamed.OffersHost;
import unnamed.RemoteConfig;

import static com.melrolor.rewardscore.earn.EarnOptionsTest.row;
import static com.melrolor.rewardscore.earn.EarnOptionsTest.rows;
import static com.melrolor.rewardscore.earn.EarnOptionsTest.texts;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    /**
     * Reads the backend's in_progress list over plain HTTP with the stored auth token, without
     * going through ApiClient, and returns the raw body.
     */
    private static String inProgress() throws Exception {
        URL url = new URL(TestBackend.get().url() + BackendServer.PREFIX + "/offers/progress?status=in_progress&auth_token=" + SharedPreferenceManager.getAuthToken());
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes());
        }
    }

    /**
     * Idles the looper so a dialog shown by a click is committed, then returns the first
     * OfferDetailsDialog. It throws when there is none.
     */
    private static OfferDetailsDialog details(androidx.fragment.app.FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OfferDetailsDialog) return (OfferDetailsDialog) f;
        }
        throw new AssertionError("no offer details");
    }

    private static void setOnline(Context context, boolean online) {
        // Online sets a connected Wi-Fi network info; offline sets no active network at all.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @After
    public void restoreTheHome() throws Exception {
        // ConfigManager keeps what the last /init applied. So besides unsetting home_style on the
        // backend and removing the added offers, the local copy is set back to tabbed directly.
        TestBackend.get().setConfig("home_style", null);
        TestBackend.get().removeOffers(99);
        ConfigManager.getInstance().applyRemoteConfig(new RemoteConfig(new JSONObject().put("home_style", "tabbed")));
    }

    /** The feed laid out: its rows' holders, in order. */
    private static List<RecyclerView.ViewHolder> feedRows(OffersFeedFragment feed) {
        // The list is measured 20000 px tall so every row is laid out as a child. A screen-sized
        // height would attach only the visible rows.
        feed.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        feed.recyclerView.layout(0, 0, 720, 20000);
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < feed.recyclerView.getChildCount(); i++) rows.add(feed.recyclerView.getChildViewHolder(feed.recyclerView.getChildAt(i)));
        return rows;
    }

    /** The coins the feed's offers show, in order. */
    private static List<Long> feedCoins(OffersFeedFragment feed) {
        List<Long> coins = new ArrayList<>();
        for (RecyclerView.ViewHolder row : feedRows(feed)) {
            // The coins text is parsed after its first character, a sign, as in "+1200" shown by
            // the details dialog.
            if (row instanceof OffersFeedAdapter.NativeOfferViewHolder) coins.add(Long.parseLong(((OffersFeedAdapter.NativeOfferViewHolder) row).coinsView.getText().toString().substring(1)));
        }
        return coins;
    }

    @Test
    public void theFeedStyleShowsTheDailyPicksAndTheOffersAndASortReloadsThem() throws Exception {
        TestBackend.get().setConfig("home_style", "feed");
        MainScreenTest.openMain(null);
        // /init gave the style; the Main opened next is built with it
        OffersFeedFragment feed = (OffersFeedFragment) MainScreenTest.fromSplash(null).getHomeFragment();
        // The wait ends once more than five offers show and the daily picks row has been bound.
        TestBackend.await(() -> feedCoins(feed).size() > 5 && feed.adapter.dailyPicksHolder != null);
        OffersFeedAdapter.DailyPicksViewHolder picks = feed.adapter.dailyPicksHolder;
        assertEquals(3, picks.pagerAdapter.getItemCount());
        assertEquals("Reach level 10 in Tower Quest", ((TextView) picks.pager.findViewById(R.id.textViewOfferTitle)).getText().toString());
        // Before any sort is chosen, the first three offers come highest first: 1200, 300, 150.
        assertEquals(List.of(1200L, 300L, 150L), feedCoins(feed).subList(0, 3));

        for (RecyclerView.ViewHolder row : feedRows(feed)) {
            // Selecting spinner position 1 reloads the feed. The wait ends when the coins read in
            // ascending order, and the daily picks still have three pages afterwards.
            if (row instanceof OffersFeedAdapter.SortHeaderViewHolder) ((OffersFeedAdapter.SortHeaderViewHolder) row).spinner.setSelection(1);
        }
        TestBackend.await(() -> {
            List<Long> coins = feedCoins(feed);
            return coins.size() > 5 && coins.equals(coins.stream().sorted().toList());
        });
        assertEquals(3, feed.adapter.dailyPicksHolder.pagerAdapter.getItemCount());

        // Off screen the daily picks stay on their page; back on screen they turn again.
        ViewGroup parent = (ViewGroup) feed.recyclerView.getParent();
        // Detached from its window, the picks pager stays on its page for 10 seconds. After it is
        // added back, 3 seconds move it one page on, and the modulo 3 wraps from the last page to
        // the first.
        parent.removeView(feed.recyclerView);
        int page = picks.pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(page, picks.pager.getCurrentItem());
        parent.addView(feed.recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals((page + 1) % 3, picks.pager.getCurrentItem());
    }

    @Test
    public void aCategorysMoreOpensItsPageWhichPagesOn() throws Exception {
        // The offers added here are removed after the test by removeOffers(99) in restoreTheHome.
        TestBackend.get().addOffers(99, 2, 25);
        MainActivity main = MainScreenTest.openMain(null);
        OffersHost host = (OffersHost) main.getHomeFragment();
        TestBackend.await(() -> rows(main).size() > 5 && row(main, "Offerwalls").findViewById(R.id.textViewSectionMore).isShown());
        row(main, "Offerwalls").findViewById(R.id.textViewSectionMore).performClick();
        // The section's more link moves the host's pager to index 1, and the category page is
        // added as a second child fragment there.
        TestBackend.await(() -> host.viewPager.getCurrentItem() == 1 && host.getChildFragmentManager().getFragments().size() > 1);
        CategoryOffersFragment page = (CategoryOffersFragment) host.getChildFragmentManager().getFragments().get(1);
        assertEquals(20, page.adapter.getItemCount());

        // Scrolling far past the end loads the next page. The count grows from 20 to 27, after
        // which hasMoreNativeOffers reports nothing more for category 2 sorted by recommended.
        page.recyclerView.scrollBy(0, 100_000);
        TestBackend.await(() -> page.adapter.getItemCount() == 27);
        assertFalse(host.offersWrapper.hasMoreNativeOffers(2, "recommended"));
    }

    @Test
    public void homeOffersOpenTheirDetailsAndStartGoesInProgress() throws Exception {
        MainActivity main = MainScreenTest.openMain(null);
        // The wait ends once the home rows include the Word Garden offer, which shows that the
        // offer sections have loaded.
        TestBackend.await(() -> rows(main).stream().anyMatch(row -> texts(row).startsWith("Play Word Garden for 30 minutes|")));
        row(main, "Reach level 10 in Tower Quest").performClick();
        OfferDetailsDialog dialog = details(main);
        assertEquals("+1200", ((TextView) dialog.getView().findViewById(R.id.textViewNativeOfferCoins)).getText().toString());
        // Start marks of-101 in progress on the server, and inProgress polls the backend until the
        // id shows.
        dialog.getView().findViewById(R.id.buttonStartOffer).performClick();
        TestBackend.await(() -> {
            try { return inProgress().contains("of-101"); } catch (Exception e) { throw new RuntimeException(e); }
        });
    }

    @Test
    public void nativeOffersPageRetryAndClose() throws Exception {
        TestBackend.get().addOffers(72, 9, 25);
        MainActivity main = MainScreenTest.openMain(null);
        TestBackend.await(() -> rows(main).size() > 5);
        row(main, "Surveys").performClick();
        // The intent the Surveys row started is kept, and NativeOffersActivity is built from it
        // twice: now, and again below.
        Intent intent = shadowOf(main).getNextStartedActivity();

        // Offline: the no-connection view; its tap retries once online.
        setOnline(main, false);
        NativeOffersActivity offers = Robolectric.buildActivity(NativeOffersActivity.class, intent).setup().visible().get();
        assertEquals("Surveys", offers.networkTitleView.getText().toString());
        assertEquals(View.VISIBLE, offers.noInternetView.getVisibility());
        setOnline(main, true);
        offers.noInternetView.performClick();
        TestBackend.await(() -> offers.adapter != null && offers.recyclerView.getVisibility() == View.VISIBLE);
        RecyclerView list = offers.recyclerView;
        assertEquals(20, list.getAdapter().getItemCount());

        // Scrolled to the end, the next page is added.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.scrollBy(0, 100_000);
        TestBackend.await(() -> list.getAdapter().getItemCount() >= 27);
        // After returning to the top, a new layout makes child 0 the first offer again before it
        // is clicked.
        list.scrollToPosition(0);
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).performClick();
        OfferDetailsDialog dialog = details(offers);
        assertEquals("Shopping habits survey", ((TextView) dialog.getView().findViewById(R.id.textViewOfferTitle)).getText().toString());
        dialog.getView().findViewById(R.id.buttonClose).performClick();

        offers.findViewById(R.id.closeBtn).performClick();
        assertTrue(offers.isFinishing());

        // An offerwall with no offers shows its message, and no spinner beside it.
        BaseEarnOption empty = (BaseEarnOption) intent.getSerializableExtra("earn_option_key");
        // The option's id is changed to 99 before the same intent is built into a new activity.
        // The wait ends on the message view, and the progress bar is gone beside it.
        empty.setId(99);
        NativeOffersActivity none = Robolectric.buildActivity(NativeOffersActivity.class, intent).setup().visible().get();
        TestBackend.await(() -> none.messageView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.progressBar.getVisibility());
    }

    @Test
    public void surveyWallShowsItsPageAndReloadGoesBackToIt() {
        // The wall's URL arrives in the tap_research_offer_url extra and is loaded on creation.
        String wall = "http://127.0.0.1:18080/static/survey-wall.html";
        SurveyWallWebViewActivity activity = Robolectric.buildActivity(SurveyWallWebViewActivity.class,
                new Intent().putExtra("tap_research_offer_url", wall)).setup().get();
        android.webkit.WebView webView = activity.findViewById(R.id.OfferWallWebView);
        assertEquals(wall, shadowOf(webView).getLastLoadedUrl());
        webView.loadUrl(wall + "#survey-2");
        shadowOf(activity).clickMenuItem(R.id.action_reload);
        // After a different URL has been loaded, the reload menu item loads the extra's URL again,
        // not the current page.
        assertEquals(wall, shadowOf(webView).getLastLoadedUrl());
    }
}

/*
 * Robolectric tests of the secondary screens: the paginated earnings list with its offline and
 * retry handling, the leaderboard, and the settings screen with its notification switches, outside
 * links, web pages and contact mail. open pops the next started activity, checks its target class
 * and builds it. loaded reads the URL a screen's WebView loaded last. earned counts the adapter's
 * data rows. The network is cut by setting the shadow ConnectivityManager's active network info to
 * null, and restored with the saved value.
 */
package com.melrolor.rewardscore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.TestBackend;
import com.melrolor.rewardscore.activity.FAQActivity;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.MyEarningActivity;
import com.melrolor.rewardscore.activity.PrivacyPolicyActivity;
import com.melrolor.rewardscore.activity.SettingsActivity;
import com.melrolor.rewardscore.activity.SupportActivity;
import com.melrolor.rewardscore.activity.TermsOfServiceActivity;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;


@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Checks the class before building, so a click that opened the wrong screen fails here; the
     * intent is taken off the queue of started activities.
     */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The earnings rows the list holds, past its loading row. */
    static int earned(RecyclerView list) {
        // Reads the adapter's private items list by reflection, because getItemCount may also
        // count a loading row; a reflection failure becomes an AssertionError so the test fails.
        try {
            Field items = list.getAdapter().getClass().getDeclaredField("items");
            items.setAccessible(true);
            return ((java.util.List<?>) items.get(list.getAdapter())).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void myEarningsPagesByTwentyAndRefreshesAndRetries() throws Exception {
        String code = TestBackend.signIn(Steps.newEmail(), "Eli").get("referral_code").getAsString();
        // The assertions below show this setup yields 21 earning rows: one page of 20 plus one
        // more.
        for (int i = 0; i < 10; i++) {
            Steps.friendJoins("F" + i, code);
            Steps.call("POST", "/earn_options/98", "auth_token=" + SharedPreferenceManager.getAuthToken());
        }
        Steps.call("POST", "/earn_options/1", "auth_token=" + SharedPreferenceManager.getAuthToken());
        MainActivity main = Steps.main();
        main.findViewById(R.id.layoutCoinBalance).performClick();
        MyEarningActivity earnings = open(main, MyEarningActivity.class);
        RecyclerView list = earnings.findViewById(R.id.recyclerViewEarnings);
        // The first page holds 20 rows.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 20);
        // Offline at the end of the list: no loading row is left; retry starts the list over.
        ConnectivityManager network = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be restored after each offline stretch.
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // Reaching the last row while offline starts a next-page load that finds no network.
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, earnings.findViewById(R.id.noInternetConnection).getVisibility());
        // No loading row is left behind, so the count stays at 20.
        assertEquals(20, list.getAdapter().getItemCount());
        shadowOf(network).setActiveNetworkInfo(online);
        earnings.findViewById(R.id.imageViewRetry).performClick();
        // Retry reloads from the first page, so 20 data rows are expected again.
        TestBackend.await(() -> earned(list) == 20 && list.getVisibility() == View.VISIBLE);
        // Scrolling back to the top and then to the end makes the scroll listener ask for the next
        // page.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(19);
        // The second page adds the 21st row, and the item count equal to earned shows that no
        // loading row remains.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 21 && earned(list) == 21);
        assertTrue(Steps.texts(list, R.id.textViewTitle).size() >= 2);

        shadowOf(network).setActiveNetworkInfo(null);
        // The refresh listener is read from SwipeRefreshLayout's private field by reflection, so a
        // refresh can run without a swipe gesture.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(earnings.findViewById(R.id.simpleSwipeRefreshLayout))).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, earnings.findViewById(R.id.noInternetConnection).getVisibility());
        shadowOf(network).setActiveNetworkInfo(online);
        earnings.findViewById(R.id.imageViewRetry).performClick();
        TestBackend.await(() -> earned(list) == 20 && list.getVisibility() == View.VISIBLE);
        // A successful retry hides the no-connection view again.
        assertEquals(View.GONE, earnings.findViewById(R.id.noInternetConnection).getVisibility());

        main.findViewById(R.id.action_leader_board).performClick();
        View board = main.leaderBoardFragment.getView();
        TestBackend.await(() -> Steps.texts(board, R.id.textViewRank).size() >= 2);
        // Leaderboard ranks start at 1 in list order.
        assertEquals("1", Steps.texts(board, R.id.textViewRank).get(0));
        assertEquals("2", Steps.texts(board, R.id.textViewRank).get(1));
    }

    @Test
    public void settingsStoresSwitchesAndOpensItsPages() throws Exception {
        TestBackend.signIn(Steps.newEmail(), "Sue");
        MainActivity main = Steps.main();
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        SettingsActivity settings = open(main, SettingsActivity.class);
        int[] layouts = {R.id.layoutDailyNotification, R.id.layoutInAppNotification, R.id.layoutCommissionNotification};
        // Each switch starts on, so one click on each row turns it off and stores that.
        for (int layout : layouts) settings.findViewById(layout).performClick();
        assertFalse(SharedPreferenceManager.isDailyNotificationEnabled());
        assertFalse(SharedPreferenceManager.isInAppNotificationEnabled());
        assertFalse(SharedPreferenceManager.isCommissionNotificationEnabled());
        // A new SettingsActivity reads the stored preferences, so all three switches show
        // unchecked.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        for (int id : new int[]{R.id.switchDailyNotification, R.id.switchInAppNotification, R.id.switchCommissionNotification}) {
            assertFalse(((CompoundButton) again.findViewById(id)).isChecked());
        }

        settings.findViewById(R.id.likeOnFacebookLayout).performClick();
        // Social links open through the apps' own URI schemes.
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().startsWith("fb://facewebmodal/f?href=https://www.facebook.com/"));
        settings.findViewById(R.id.followOnTwitterLayout).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().startsWith("twitter://user?screen_name="));
        settings.findViewById(R.id.textViewFAQ).performClick();
        open(settings, FAQActivity.class);
        settings.findViewById(R.id.textViewTermsOfService).performClick();
        String site = ConfigManager.getInstance().getSiteUrl();
        TermsOfServiceActivity terms = open(settings, TermsOfServiceActivity.class);
        // The terms page loads the configured site URL plus /terms.
        assertEquals(site + "/terms", loaded(terms));
        // A bare link elsewhere, with no path, opens outside the app.
        WebView page = terms.findViewById(R.id.webView);
        // A link to another site with no path is handled outside the WebView and starts an
        // ACTION_VIEW intent.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(terms).getNextStartedActivity().getAction());
        settings.findViewById(R.id.textViewPrivacyPolicy).performClick();
        assertTrue(loaded(open(settings, PrivacyPolicyActivity.class)).startsWith(site + "/"));
        settings.findViewById(R.id.textViewAppInfo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("app_info"));
        settings.findViewById(R.id.textViewContactUs).performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        // The mail intent may come wrapped in a chooser, so it is unwrapped before its action and
        // recipient are checked.
        if (Intent.ACTION_CHOOSER.equals(mail.getAction())) mail = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(ConfigManager.getInstance().getContactUsEmail(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        Intent support = new Intent(settings, SupportActivity.class).putExtra("support_url", site + "/support").putExtra("title", "Help");
        // SupportActivity loads the URL passed in its support_url extra.
        assertEquals(site + "/support", loaded(Robolectric.buildActivity(SupportActivity.class, support).setup().get()));
    }
}

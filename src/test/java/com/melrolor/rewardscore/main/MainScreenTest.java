/*
 * Drives the main screen under Robolectric against the test backend. openMain signs in a fresh
 * account and stores its user. fromSplash then builds the splash screen, follows the intent it
 * starts into MainActivity and waits for the /init load to settle. The tests click drawer items,
 * bottom-navigation tabs, the coin balance and the notification icon, and check each result
 * through opened and tab. AppData, ConfigManager and the backend's config are shared singletons
 * that carry over between tests, so restoreConfig puts the invite-screen flag back after each
 * test.
 */
package com.melrolor.rewardscore.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.TestBackend;
import com.melrolor.rewardscore.activity.FAQActivity;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.MyEarningActivity;
import com.melrolor.rewardscore.activity.OnBoardingActivity;
import com.melrolor.rewardscore.activity.PrivacyPolicyActivity;
import com.melrolor.rewardscore.activity.ProfileDetailsActivity;
import com.melrolor.rewardscore.activity.SettingsActivity;
import com.melrolor.rewardscore.activity.SplashActivity;
import com.melrolor.rewardscore.activity.TermsOfServiceActivity;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.User;
import com.google.gson.Gson;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import unnamed.InviteTabsFragment;
import unnamed.LeaderBoardFragment;
import unnamed.OffersHost;
import unnamed.RewardsFragment;
import unnamed.StatusFragment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** A signed-in user started from the launcher: Splash opens Main, which loads /init. */
    public static MainActivity openMain(Intent extras) throws Exception {
        // as a sign-in leaves it: the token and the account's user
        AppData.getInstance().updateUser(new Gson().fromJson(TestBackend.signIn(UUID.randomUUID() + "@mail.example", "Mia"), User.class));
        // fromSplash is a separate method so a test can open Main again without a new sign-in, for
        // example after the backend config has changed and a new /init must pick it up.
        return fromSplash(extras);
    }

    /** Main, as the launcher opens it for the signed-in user (with these extras), once GET /init has answered. */
    public static MainActivity fromSplash(Intent extras) throws InterruptedException {
        SharedPreferenceManager.setFlagW(true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling the main looper runs the splash's posted work. That puts its start of
        // MainActivity on record before getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The test's extras are merged into the intent the splash built, so Main gets the splash's
        // own extras plus the test's.
        if (extras != null) next.putExtras(extras);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // getInitState stays null until the /init call ends, so await polls it. The idle that
        // follows then runs the UI updates the reply posted to the main thread.
        TestBackend.await(() -> main.getInitState() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @After
    public void restoreConfig() throws Exception {
        // One test turns this flag off on the backend. Restoring it keeps later tests, which
        // expect an invite tab, from opening Main without one.
        TestBackend.get().setConfig("invite_screen_enabled_2", true);
    }

    /**
     * Returns the class name of the next started activity. For a chooser it returns the wrapped
     * intent's action, a space, then the first e-mail address, which is the form the contact-us
     * check builds on its own side.
     */
    private static String opened(MainActivity main) {
        // Robolectric removes the intent it returns here, so each call sees only activities
        // started since the previous call.
        Intent intent = shadowOf(main).getNextStartedActivity();
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            return intent.getAction() + " " + intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0];
        }
        return intent.getComponent().getClassName();
    }

    /** The drawer's slide runs as it is drawn; here it is stepped until it settles closed. */
    private static void drawerCloses(MainActivity main) throws InterruptedException {
        // Nothing ticks the drawer's animation in the test, so each poll calls computeScroll by
        // hand until the start drawer reports closed.
        TestBackend.await(() -> {
            main.drawerLayout.computeScroll();
            return !main.drawerLayout.isDrawerOpen(GravityCompat.START);
        });
    }

    /**
     * Clicks a bottom-navigation item and checks three things: the fragment at the pager's current
     * index has the expected class, its view is shown, and the item is selected. This relies on
     * the fragment manager listing pages in pager order.
     */
    private static void tab(MainActivity main, int itemId, Class<? extends Fragment> page) {
        main.findViewById(itemId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().getFragments().get(main.mainViewPager.getCurrentItem());
        assertEquals(page, shown.getClass());
        assertTrue(shown.getView().isShown());
        assertEquals(itemId, main.bottomNavigation.getSelectedItemId());
    }

    private static CustomNotification note(int id, String name) {
        return new Gson().fromJson("{\"id\":" + id + ",\"name\":\"" + name + "\"}", CustomNotification.class);
    }

    @Test
    public void initFillsTheScreenAndTheMenusOpenTheirScreens() throws Exception {
        // Clearing first leaves exactly the two notifications added below, and the badge text "2"
        // depends on that count.
        AppData.getInstance().clearNotifications();
        AppData.getInstance().addNotification(note(1, "Bonus"));
        AppData.getInstance().addNotification(note(2, "Referral"));
        MainActivity main = openMain(null);
        assertEquals("Mia", AppData.getInstance().getUser().getFirstName());
        assertEquals("Mia " + AppData.getInstance().getUser().getLastName(), main.userNameView.getText().toString());
        // A freshly signed-in account has no coins, so the balance reads "0".
        assertEquals("0", main.coinBalanceView.getText().toString());
        assertTrue(ConfigManager.getInstance().isInviteScreenEnabled());
        assertTrue(AppData.getInstance().getEarnOptions().size() >= 2);

        // items has one more entry than screens. The last item, contact us, opens no screen class,
        // so the loop compares it with a SENDTO chooser addressed to the configured contact
        // e-mail.
        int[] items = {R.id.nav_profile, R.id.nav_my_earnings, R.id.nav_terms_of_service, R.id.nav_privacy_policy,
                R.id.nav_settings, R.id.nav_faq, R.id.nav_how_to, R.id.nav_contact_us};
        Class<?>[] screens = {ProfileDetailsActivity.class, MyEarningActivity.class, TermsOfServiceActivity.class,
                PrivacyPolicyActivity.class, SettingsActivity.class, FAQActivity.class, OnBoardingActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Opening without animation makes the drawer open at once, so each menu action runs
            // from an open drawer. Each pass then waits for the drawer to close before the next
            // item.
            main.drawerLayout.openDrawer(GravityCompat.START, false);
            main.navigationView.getMenu().performIdentifierAction(items[i], 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i < screens.length ? screens[i].getName()
                    : Intent.ACTION_SENDTO + " " + ConfigManager.getInstance().getContactUsEmail(), opened(main));
            drawerCloses(main);
        }

        tab(main, R.id.action_status, StatusFragment.class);
        tab(main, R.id.action_invite, InviteTabsFragment.class);
        tab(main, R.id.action_rewards, RewardsFragment.class);
        tab(main, R.id.action_leader_board, LeaderBoardFragment.class);
        tab(main, R.id.action_offers, OffersHost.class);

        // Both the balance text and the layout around it are clicked. opened then reads the first
        // activity started after them.
        main.coinBalanceView.performClick();
        main.findViewById(R.id.layoutCoinBalance).performClick();
        assertEquals(MyEarningActivity.class.getName(), opened(main));

        TextView badge = main.notificationCountView;
        assertEquals("2", badge.getText().toString());
        main.findViewById(R.id.notificationIconLayout).performClick();
        // the popup lists both, and closing it marks them seen
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.notificationsRecyclerView);
        // The popup's list is not laid out by any window here, so it is measured and laid out by
        // hand before its children are counted.
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        assertEquals(2, list.getChildCount());
        popup.dismiss();
        // Dismissing the popup marks both notifications seen, and the badge goes from "2" to gone.
        assertEquals(View.GONE, badge.getVisibility());

        // back: closes the drawer, then goes to offers, then leaves
        tab(main, R.id.action_rewards, RewardsFragment.class);
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Back is handled in three steps. The first press only closes the open drawer and keeps
        // the rewards tab. The second returns the pager to index 0, the offers page. The third,
        // from index 0, finishes the activity.
        main.onBackPressed();
        drawerCloses(main);
        assertEquals(R.id.action_rewards, main.bottomNavigation.getSelectedItemId());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.mainViewPager.getCurrentItem());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void inviteTabFollowsTheConfigAndTheGoToInviteExtra() throws Exception {
        MainActivity main = openMain(null);
        // The goToInvite extra, delivered as a new intent, selects pager index 2, which is the
        // invite tab.
        main.onNewIntent(new Intent().putExtra("goToInvite", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.mainViewPager.getCurrentItem());
        assertEquals(R.id.action_invite, main.bottomNavigation.getSelectedItemId());

        // The backend change only reaches the app through the next /init, so a new Main is opened
        // to see it.
        TestBackend.get().setConfig("invite_screen_enabled_2", false);
        MainActivity without = openMain(null);
        assertFalse(ConfigManager.getInstance().isInviteScreenEnabled());
        assertNull(without.bottomNavigation.getMenu().findItem(R.id.action_invite));
        // Without the invite item, the bottom menu keeps its other four entries and they still
        // switch pages.
        assertEquals(4, without.bottomNavigation.getMenu().size());
        tab(without, R.id.action_rewards, RewardsFragment.class);

        // Offline, /init is not asked for and the load is recorded as failed.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity offline = openMain(null);
        // Comparing the value with false also fails cleanly when the value is null, where
        // assertFalse would throw while unboxing it.
        assertEquals(false, offline.getInitState().value);
    }
}

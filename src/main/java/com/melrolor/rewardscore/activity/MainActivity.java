/*
 * Hosts the main screen: five pages in a view pager, reached through a bottom navigation bar and a
 * side drawer, plus toolbar views for the coin balance and the unseen-notification badge. onCreate
 * builds the helpers, finds and wires the views, and subscribes an init Completable that runs on
 * an io thread. That Completable requests init data and creates the Facebook helper, then
 * InitCompleteListener finishes setup on the main thread. User, notification and earn data live in
 * the AppData singleton, and feature flags come from ConfigManager, so menus are trimmed again on
 * each config load. Lifecycle callbacks forward to the helpers created in onCreate.
 */
package com.melrolor.rewardscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.customviews.AppTextView;
import com.melrolor.rewardscore.customviews.CustomViewPager;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.models.responses.EarnOptionsResponse;
import com.melrolor.rewardscore.models.responses.InitResponse;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.AnalyticsEvent;
import unnamed.Analytics;
import unnamed.ApiClient;
import unnamed.AppInitializer;
import unnamed.LogoutHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import unnamed.RemoteConfig;
import unnamed.DeviceConfig;
import unnamed.GoogleLoginHelper;
import unnamed.ExitTracker;
import unnamed.FacebookLoginHelper;
import unnamed.InviteFragment;
import unnamed.InviteTabsFragment;
import unnamed.LayoutOptions;
import unnamed.LeaderBoardFragment;
import unnamed.Logger2;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.ReviewManager;
import unnamed.NotificationCounter;
import unnamed.NotificationPopup;
import io.reactivex.rxjava3.core.Completable;
import unnamed.OfferDetailsDialog;
import unnamed.OfferwallManager;
import unnamed.OfferwallRegistry;
import unnamed.OffersFeedFragment;
import unnamed.OffersHost;
import unnamed.OffersPage;
import unnamed.PhoneVerificationRouter;
import unnamed.PlayStoreInfo;
import unnamed.ProfileHelper;
import unnamed.RewardsFragment;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.ShareHelper;
import unnamed.StatusFragment;
import unnamed.TabAdapter;
import unnamed.ThirdPartyHelper;
import unnamed.UpdateDialog;
import unnamed.UpdateManager;
import unnamed.UserTracker;
import unnamed.ViewUtils;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, UpdateManager.UpdateHost,
        ConfigManager.ConfigListener {
    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Page indexes in the order setupViewPager adds fragments; as constant variables they can also
     * serve as the case labels in selectTab.
     */
    public final int tabOffers = 0;
    public final int tabStatus = 1;
    public final int tabInvite = 2;
    public final int tabRewards = 3;
    public final int tabLeaderBoard = 4;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public CustomViewPager mainViewPager;
    public AppTextView toolbarTitle;
    public BottomNavigationView bottomNavigation;
    public TextView notificationCountView;
    public AppCompatImageView profileIcon;
    public TextView coinBalanceView;
    public ImageView notificationIcon;
    public UpdateManager updateManager;
    public TextView userEmailView;
    public TextView userNameView;
    public OffersPage homeFragment;
    public RewardsFragment rewardsFragment;
    public StatusFragment statusFragment;
    public InviteFragment inviteFragment;
    public LeaderBoardFragment leaderBoardFragment;
    public FacebookLoginHelper facebookLoginHelper;
    public MenuItem selectedNavItem;
    public GoogleLoginHelper googleLoginHelper;
    public NavigationView navigationView;
    /**
     * Set after the header has been filled once; later updates then refresh only the coin balance.
     */
    public boolean userInfoShown;
    public ThirdPartyHelper thirdPartyHelper;
    public OfferwallManager offerwallManager;
    /**
     * Last INIT analytics event, true or false; stays null until fetchInitData either skips or
     * gets a response.
     */
    public AnalyticsEvent initState;
    /**
     * Makes setupThirdPartyHelper act only once per activity instance.
     */
    public boolean thirdPartySetupDone = false;
    /**
     * Maps bottom menu ids to fixed page indexes. Returning false leaves the item unchecked here,
     * because onPageSelected does the checking once the page has changed.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener =
            menuItem -> {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_offers) {
                    mainViewPager.setCurrentItem(tabOffers);

                } else if (itemId == R.id.action_status) {
                    mainViewPager.setCurrentItem(tabStatus);

                } else if (itemId == R.id.action_invite) {
                    mainViewPager.setCurrentItem(tabInvite);

                } else if (itemId == R.id.action_rewards) {
                    mainViewPager.setCurrentItem(tabRewards);

                } else if (itemId == R.id.action_leader_board) {
                    mainViewPager.setCurrentItem(tabLeaderBoard);

                }
                return false;
            };

    /**
     * Acts only on intents whose extras hold notification_intent set to true; any other intent is
     * ignored.
     */
    public final void handleNotificationIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        Bundle extras = intent.getExtras();
        if (extras == null || !extras.getBoolean("notification_intent")) {
            return;
        }

        // Handle different notification types based on notification ID
        if (extras.containsKey("notification_id")) {
            int notificationId = extras.getInt("notification_id");

            // Ids other than 1000 and 1001 fall through with no action.
            switch (notificationId) {
                case 1001:
                    // Handle share activity notification
                    if (extras.containsKey("share_activity_notification")) {
                        CustomNotification notification =
                                (CustomNotification) extras.getSerializable("share_activity_notification");
                        // The share dialog appears only if the notification deserialized and the
                        // share-notification preference is on.
                        if (notification != null && SharedPreferenceManager.isShareNotificationEnabled()) {
                            ShareHelper.showShareDialog(this, notification);
                        }
                    }
                    break;

                case 1000:
                    // Handle daily check-in notification
                    if (extras.containsKey("daily_notification_day")) {
                        // For example, a day extra of 3 gives the label "Day 3", which is both
                        // logged and sent as the event label.
                        String dayName = "Day " + extras.getInt("daily_notification_day");
                        Logger2.log(TAG, dayName);
                        MyApp.getInstance().getTracker().trackEvent("Notifications", "Open Daily Check-In", dayName);
                    }
                    break;
            }
        }

        // Handle native offer notification
        if (extras.containsKey("notification_native_offer")) {
            // This check does not depend on notification_id, so a single intent can trigger both a
            // notification-id action and the offer dialog.
            Offer nativeOffer = (Offer) extras.getSerializable("notification_native_offer");
            if (nativeOffer != null) {
                showOfferDetail(nativeOffer);
            }
        }
    }

    /**
     * Hides drawer entries according to the current config and can run again when config reloads.
     * The referrals and contact items are used without null checks, so the drawer menu must
     * contain them; the how-to item may be absent.
     */
    public final void updateNavigationMenu(NavigationView navigationView) {
        if (navigationView == null) {
            return;
        }
        Menu navigationMenu = navigationView.getMenu();
        MenuItem myInviteNavMenuItem = navigationMenu.findItem(R.id.nav_my_referrals);
        myInviteNavMenuItem.setVisible(ConfigManager.getInstance().isInviteScreenEnabled());
        MenuItem contactUsItem = navigationMenu.findItem(R.id.nav_contact_us);
        contactUsItem.setVisible(!ConfigManager.getInstance().getHideContactUs());
        MenuItem howToNavMenuItem = navigationMenu.findItem(R.id.nav_how_to);
        if (howToNavMenuItem != null) {
            howToNavMenuItem.setVisible(ConfigManager.getInstance().isOnboardingEnabled());
        }
    }

    public final void disableNavigationScrollBar(NavigationView navigationView) {
        if (navigationView == null) {
            return;
        }
        // Takes the first child of NavigationView to be its menu list view and hides that list's
        // scroll bar.
        NavigationMenuView navMenuView = (NavigationMenuView) navigationView.getChildAt(0);
        if (navMenuView != null) {
            navMenuView.setVerticalScrollBarEnabled(false);
        }
    }

    /**
     * Needs toolbar and drawerLayout, so it must run after initViews. syncState matches the
     * indicator to the drawer's current open state.
     */
    public final void setupDrawerToggle() {
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // With the custom icon, the animated indicator is turned off, so the click listener has to
        // open and close the drawer itself.
        if (DeviceConfig.isDrawerIconEnabled()) {
            actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
            actionBarDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_menu_icon);
            actionBarDrawerToggle.setToolbarNavigationClickListener(v -> {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            });
        }
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
    }

    /**
     * Finds every view first and only then configures them; the helper calls below dereference
     * those fields.
     */
    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        bottomNavigation = findViewById(R.id.navigation);
        navigationView = findViewById(R.id.nav_view);
        if (!DeviceConfig.usesBottomIconTint()) {
            // A null tint list shows the icons in their own colours instead of the theme tint.
            bottomNavigation.setItemIconTintList(null);
        }
        if (!DeviceConfig.usesNavIconTint()) {
            navigationView.setItemIconTintList(null);
        }
        mainViewPager = findViewById(R.id.main_viewpager);
        View notificationLayout = toolbar.findViewById(R.id.notificationIconLayout);
        notificationCountView = toolbar.findViewById(R.id.textViewTotalNotifications);
        notificationIcon = toolbar.findViewById(R.id.imageViewNotification);
        drawerLayout = findViewById(R.id.drawer_layout);
        View headerView = navigationView.getHeaderView(0);
        profileIcon = headerView.findViewById(R.id.imageViewProfileIcon);
        userNameView = headerView.findViewById(R.id.textViewUserName);
        userEmailView = headerView.findViewById(R.id.textViewUserEmail);
        navigationView.setNavigationItemSelectedListener(this);
        LinearLayout coinBalanceLayout = findViewById(R.id.layoutCoinBalance);
        coinBalanceView = findViewById(R.id.textViewTotalEarnedCoins);
        coinBalanceLayout.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, MyEarningActivity.class)));
        notificationLayout.setOnClickListener(v -> showNotificationWindow(notificationIcon));
        // Discards completed-offer ids stored before this screen existed, so onResume reports only
        // ids recorded after this point.
        SharedPreferenceManager.clearCompletedNativeOfferIds();
        setToolbarTitle();
        // The bottom menu is trimmed before the page listener and the pages are set up, so the
        // index mapping in onPageSelected matches the menu size from the first page change.
        updateBottomNavMenu();
        disableNavigationScrollBar(navigationView);
        updateNavigationMenu(navigationView);
        setupBottomNavigation();
        setupViewPager();
    }

    public final void showHowToGuide() {
        if (offerwallManager != null && offerwallManager.getGuide() != null) {
            offerwallManager.getGuide().show();
        }
    }

    /**
     * Refreshes the fragment shown at a pager position. It relies on setupViewPager having created
     * the fragments; positions outside 0 to 4 do nothing.
     */
    public final void selectTab(int position) {
        switch (position) {
            case tabOffers:
                homeFragment.refresh();
                return;
            case tabStatus:
                statusFragment.refresh();
                return;
            case tabInvite:
                inviteFragment.refresh();
                return;
            case tabRewards:
                rewardsFragment.refresh();
                return;
            case tabLeaderBoard:
                leaderBoardFragment.refresh();
                return;
        }
    }

    /**
     * Both login helpers go to the logout routine. facebookLoginHelper is assigned only inside the
     * init Completable, so it is null before that has run.
     */
    public void routeToAuth() {
        LogoutHelper.logout(this, facebookLoginHelper, googleLoginHelper);
    }

    @Override
    public void logout() {
        routeToAuth();
    }

    /**
     * Bottom taps call setCurrentItem, and the page listener then refreshes the page and moves the
     * checked mark, so both stay in step.
     */
    public final void setupBottomNavigation() {
        bottomNavigation.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                if (selectedNavItem != null) {
                    selectedNavItem.setChecked(false);
                } else {
                    // The first page change has no previously stored item, so the default first
                    // entry is unchecked instead.
                    bottomNavigation.getMenu().getItem(0).setChecked(false);
                }
                // Without the invite item the bottom menu has one entry less, so later pages shift by one
                if (!ConfigManager.getInstance().isInviteScreenEnabled() && position > 1) {
                    // Example: with invite hidden the menu holds four items, and page 4
                    // (leaderboard) maps to menu item 3.
                    selectedNavItem = bottomNavigation.getMenu().getItem(position - 1).setChecked(true);
                } else {
                    selectedNavItem = bottomNavigation.getMenu().getItem(position).setChecked(true);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Does nothing until initViews has found the pager.
     */
    public void selectPage(int index, boolean animate) {
        if (mainViewPager != null) {
            mainViewPager.setCurrentItem(index, animate);
        }
    }

    public void initFacebookLoginHelper() {
        facebookLoginHelper = new FacebookLoginHelper(this);
    }

    public void runPostLoginTasks() {
        new AppInitializer(this).start();
    }

    public final void setToolbarTitle() {
        toolbarTitle.setText(ViewUtils.getToolbarTitle());
    }

    /**
     * A null user leaves the views unchanged. The first call with a user sets the tracker user id,
     * name, email, avatar and balance; later calls change only the balance, so a later name or
     * email change is not shown.
     */
    public void updateUserInfo() {
        User user = AppData.getInstance().getUser();
        if (user == null) {
            return;
        }
        if (!userInfoShown) {
            MyApp.getInstance().getTracker().setUserId(user.getId());
            userEmailView.setText(user.getEmail());
            userNameView.setText(user.getFirstName() + " " + user.getLastName());
            setCoinBalance(user.getCoinsBalance());
            AppUtils.loadUserAvatar(this, user, profileIcon);
            userInfoShown = true;
        } else {
            setCoinBalance(user.getCoinsBalance());
        }
    }

    public void setupThirdPartyHelper() {
        User user = AppData.getInstance().getUser();
        // thirdPartySetupDone is set even when thirdPartyHelper is null, so a later call does not
        // retry.
        if (!thirdPartySetupDone && user != null) {
            UserTracker.setUser(user);
            if (thirdPartyHelper != null) {
                thirdPartyHelper.initWithUser(user);
            } else {
                Logger2.log(TAG, "thirdPartyHelper is null!");
            }
            thirdPartySetupDone = true;
        } else {
            Logger2.log(TAG, "Skipping setupThirdPartyHelperWithUser - already done or user is null");
        }
    }

    @Override
    public UpdateManager getUpdateManager() {
        return updateManager;
    }

    /**
     * Adapter order must match the tab constants: offers, status, invite, rewards, leaderboard.
     */
    public final void setupViewPager() {
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        if (DeviceConfig.getHomeStyle() == LayoutOptions.HomeStyle.TABBED) {
            // The home fragment depends on the configured home style; homeFragment stays null for
            // any other style.
            homeFragment = new OffersHost();
        } else if (DeviceConfig.getHomeStyle() == LayoutOptions.HomeStyle.FEED) {
            homeFragment = new OffersFeedFragment();
        }
        inviteFragment = new InviteFragment();
        statusFragment = new StatusFragment();
        rewardsFragment = new RewardsFragment();
        leaderBoardFragment = new LeaderBoardFragment();
        adapter.addFragment(homeFragment);
        adapter.addFragment(statusFragment);
        // The invite page is a wrapper, so inviteFragment is kept separately for refresh and
        // setTab calls.
        adapter.addFragment(new InviteTabsFragment(inviteFragment));
        adapter.addFragment(rewardsFragment);
        adapter.addFragment(leaderBoardFragment);
        // A limit of 4 with five pages keeps every page in memory, so the fragment references stay
        // in use and refresh calls reach live instances.
        mainViewPager.setOffscreenPageLimit(4);
        mainViewPager.setPagingEnabled(false);
        mainViewPager.setAdapter(adapter);
    }

    /**
     * Shows the notification list in a popup as wide as the screen, anchored to the bell icon.
     */
    public final void showNotificationWindow(View anchor) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.window_notification, null);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        NotificationPopup popupWindow = new NotificationPopup(this, AppUtils.getScreenWidth());
        popupWindow.setContentView(popupView);
        popupWindow.setNotifications(AppData.getInstance().getNotifications());
        popupWindow.showAtAnchor(anchor);
        popupWindow.addToWindow(windowManager);
        // Closing the popup marks every notification as seen and recounts, so the badge hides when
        // nothing unseen is left.
        popupWindow.setOnDismissListener(() -> {
            AppData.getInstance().updateNotificationAsSeen();
            updateNotificationBadge();
        });
    }

    /**
     * The Completable body runs on an io thread, and completion is delivered to
     * InitCompleteListener on the main thread.
     */
    public final void subscribeToInit() {
        Completable observable = createInitObservable();
        Disposable subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new InitCompleteListener(this));
        // The subscription is added to the inherited disposables container only when that
        // container exists.
        if (disposables != null) {
            disposables.add(subscription);
        }
    }

    /**
     * Skipped when rate-us is off or instrumentation testing is on. If the Play review flow cannot
     * be requested, an UpdateDialog built from the rate-us mode is shown instead.
     */
    public void requestReview() {
        if (!ConfigManager.getInstance().isRateUsEnabled() || ConfigManager.getInstance().isInstrumentationTestingEnabled()) {
            return;
        }
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(requestTask -> {
            if (requestTask.isSuccessful()) {
                // The result of launching the review flow is not used.
                reviewManager.launchReviewFlow(this, requestTask.getResult()).addOnCompleteListener(launchTask -> {
                });
            } else {
                PlayStoreInfo info = new PlayStoreInfo(ConfigManager.getInstance().getRateUsMode());
                UpdateDialog.newInstance(info, MainActivity.class.getSimpleName()).show(getSupportFragmentManager(), getClass().getName());
            }
        });
    }

    /**
     * Keeps the bottom menu in line with the invite flag. A menu shorter than 5 items while invite
     * is enabled is taken to have lost its invite entry, so it is cleared and reinflated in full;
     * when invite is disabled, the entry is removed.
     */
    public void updateBottomNavMenu() {
        if (bottomNavigation != null) {
            if (ConfigManager.getInstance().isInviteScreenEnabled() && bottomNavigation.getMenu().size() < 5) {
                bottomNavigation.getMenu().clear();
                bottomNavigation.inflateMenu(R.menu.bottom_navigation_items);
            }
            if (!ConfigManager.getInstance().isInviteScreenEnabled()) {
                bottomNavigation.getMenu().removeItem(R.id.action_invite);
            }
        }
    }

    /**
     * The pattern groups thousands and shows no fraction digits, so 1234567.6 becomes "1,234,568"
     * in a locale that uses commas; the separators follow the default locale.
     */
    public void setCoinBalance(double balance) {
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###");
        coinBalanceView.setText(decimalFormat.format(balance));
    }

    /**
     * Shows the unseen count when it is positive and hides the badge view otherwise.
     */
    public void updateNotificationBadge() {
        int unseenNotifications = NotificationCounter.countUnseen(AppData.getInstance().getNotifications());
        if (unseenNotifications > 0) {
            notificationCountView.setText(String.valueOf(unseenNotifications));
            notificationCountView.setVisibility(View.VISIBLE);
        } else {
            notificationCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when subscribed, on the subscribing thread, and signals completion once both calls
     * return. An exception thrown inside the body reaches the subscriber as an error instead.
     */
    public final Completable createInitObservable() {
        return Completable.create(emitter -> {
            fetchInitData();
            initFacebookLoginHelper();
            emitter.onComplete();
        });
    }

    /**
     * A user update repeats third-party setup (which acts only the first time) and refreshes the
     * header and balance.
     */
    @Override
    public void onAnalyticsEvent(AnalyticsEvent event) {
        super.onAnalyticsEvent(event);
        if (event == AnalyticsEvent.USER_UPDATED) {
            setupThirdPartyHelper();
            updateUserInfo();
        }
    }

    /**
     * Drawer items either switch pager pages or start other screens; the drawer then closes for
     * any item, and returning true shows the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_offers) {
            selectPage(tabOffers, true);
        } else if (id == R.id.nav_my_rewards) {
            // Rewards and referrals first set the inner tab (2 and 1) and then switch to that
            // page.
            rewardsFragment.setTab(2);
            selectPage(tabRewards, true);
        } else if (id == R.id.nav_my_referrals) {
            inviteFragment.setTab(1);
            selectPage(tabInvite, true);
        } else if (id == R.id.nav_profile) {
            // Request code 1232 comes back through onActivityResult, which forwards it to the
            // helpers.
            startActivityForResult(new Intent(this, ProfileDetailsActivity.class), 1232);
        } else if (id == R.id.nav_my_earnings) {
            startActivity(new Intent(this, MyEarningActivity.class));
        } else if (id == R.id.nav_terms_of_service) {
            startActivity(new Intent(this, TermsOfServiceActivity.class));
        } else if (id == R.id.nav_contact_us) {
            AppUtils.sendFeedbackEmail(this);
        } else if (id == R.id.nav_how_to) {
            showHowToGuide();
        } else if (id == R.id.nav_faq) {
            startActivity(new Intent(this, FAQActivity.class));
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.nav_privacy_policy) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Ignored once the activity is no longer alive. Otherwise it passes the new config to the
     * update manager and reapplies the invite, contact and how-to visibility.
     */
    @Override
    public void onConfigLoaded(RemoteConfig configData) {
        super.onConfigLoaded(configData);
        if (!AppUtils.isActivityAlive(this)) {
            return;
        }
        if (updateManager != null) {
            updateManager.onConfigChanged(configData, ConfigManager.getInstance().getRateUsMode());
        }
        updateBottomNavMenu();
        updateNavigationMenu(navigationView);
    }

    /**
     * Forwards every result to the third-party helper, the offerwall manager and ShareHelper; the
     * first two are created in onCreate, before any result can arrive.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.log(TAG, "------main onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        thirdPartyHelper.onActivityResult(requestCode, resultCode, data);
        offerwallManager.onActivityResult(requestCode, resultCode, data);
        ShareHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back closes an open drawer first. From any page other than offers it goes back to offers; on
     * offers the home fragment may handle it, and only then does the activity close and log an
     * exit.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            int offersTabId = R.id.action_offers;
            if (offersTabId != bottomNavigation.getSelectedItemId()) {
                // The selection goes through the bottom navigation listener, which switches the
                // pager to page 0.
                bottomNavigation.setSelectedItemId(offersTabId);
                homeFragment.scrollToTop();
            } else {
                if (offersTabId == bottomNavigation.getSelectedItemId()) {
                    boolean handled = homeFragment.handleBack();
                    if (!handled) {
                        super.onBackPressed();
                        ExitTracker.trackExit();
                    }
                } else {
                    super.onBackPressed();
                    ExitTracker.trackExit();
                }
            }
        }
    }

    /**
     * Helpers are created before initViews and subscribeToInit because the init path, lifecycle
     * forwarding and result handling use them. setupDrawerToggle needs the toolbar that initViews
     * finds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Handle intent extras (from notification)
        if (savedInstanceState == null && getIntent() != null) {
            handleNotificationIntent(getIntent());
        }

        thirdPartyHelper = new ThirdPartyHelper(this);
        offerwallManager = new OfferwallManager(this);
        googleLoginHelper = new GoogleLoginHelper(this);
        updateManager = new UpdateManager(this);
        updateManager.start();
        initViews();
        setupDrawerToggle();
        subscribeToInit();
        requestReview();
    }

    /**
     * The third-party helper is cleaned up before the base teardown, and the update manager after
     * it.
     */
    @Override
    public void onDestroy() {
        if (thirdPartyHelper != null) {
            thirdPartyHelper.onDestroy();
        }
        super.onDestroy();
        if (updateManager != null) {
            updateManager.onDestroy();
        }
    }

    /**
     * Only the goToInvite extra is read here; notification extras on a new intent are not handled.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean needToGoToInvite = intent.getBooleanExtra("goToInvite", false);
        if (needToGoToInvite)
            selectPage(tabInvite, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (thirdPartyHelper != null) {
            thirdPartyHelper.onStop();
        }
        if (offerwallManager != null) {
            offerwallManager.onPause();
        }
        // Undoes the registration that fetchInitData makes after a successful init response.
        OfferwallRegistry.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the first drawer entry as checked each time the screen resumes.
        navigationView.setCheckedItem(navigationView.getMenu().getItem(0).getItemId());
        thirdPartyHelper.onResume();
        offerwallManager.onResume();
        updateNotificationBadge();
        // Each stored completed-offer id produces one OFFER_COMPLETED event. For example, two
        // stored ids send two events, and clearing afterward stops them from being sent again.
        ArrayList<String> completedNativeOfferIds = SharedPreferenceManager.getCompletedNativeOfferIds();
        for (String offerId : completedNativeOfferIds) {
            Analytics.track(AnalyticsEvent.OFFER_COMPLETED.withValue(offerId));
        }
        SharedPreferenceManager.clearCompletedNativeOfferIds();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (updateManager != null) {
            updateManager.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The last session time is saved each time the screen stops.
        SharedPreferenceManager.saveLastSessionTime();
        if (updateManager != null) {
            updateManager.onStop();
        }
    }

    /**
     * When offline or in server maintenance, it records INIT false and sends no request. On
     * success it stores the response in AppData, config and preferences, registers offerwalls,
     * refreshes the badge and records INIT true; on error it records INIT false.
     */
    public void fetchInitData() {
        if (!AppUtils.isNetworkConnected() || ConfigManager.getInstance().isServerUnderMaintenance()) {
            initState = AnalyticsEvent.INIT.withValue(false);
            Analytics.track(initState);
            return;
        }
        ApiClient.getInstance().getInitData(this,
                responseObject -> { InitResponse response = (InitResponse) responseObject;
                    // Stored before the user, whose update makes the Invite page read them.
                    SharedPreferenceManager.setFeatureRestrictions(String.valueOf(response.getFeatureRestrictions()));
                    AppData.getInstance().updateUser(response.getUser());
                    // The remote config is applied after the user is updated and before the earn
                    // data is stored.
                    ConfigManager.getInstance().applyRemoteConfig(response.getConfigs());
                    AppData.getInstance().updateEarnCategories(response.getEarnCategories());
                    AppData.getInstance().updateInHouseTasks(response.getInHouseTasks());
                    AppData.getInstance().updateNetworkOfferwalls(response.getNetworkOfferwalls());
                    AppData.getInstance().updateEarnOptions(response.getEarnOptions());
                    ProfileHelper.setPeanutLabsUserId(response.getPeanutLabsUserId());
                    OfferwallRegistry.register();
                    updateNotificationBadge();
                    initState = AnalyticsEvent.INIT.withValue(true);
                    Analytics.track(initState);
                }, e -> {
                    initState = AnalyticsEvent.INIT.withValue(false);
                    Analytics.track(initState);
                }
        );
    }

    /**
     * Refreshes only the in-house tasks, network offerwalls and earn options. It does nothing when
     * offline and passes no error callback.
     */
    public void fetchEarnOptions() {
        if (!AppUtils.isNetworkConnected()) {
            return;
        }
        ApiClient.getInstance().getEarnOptions(this, false,
                responseObject -> { EarnOptionsResponse response = (EarnOptionsResponse) responseObject;
                    AppData.getInstance().updateInHouseTasks(response.getInHouseTasks());
                    AppData.getInstance().updateNetworkOfferwalls(response.getNetworkOfferwalls());
                    AppData.getInstance().updateEarnOptions(response.getData());
                },
                null);
    }

    public final void showOfferDetail(Offer offer) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        OfferDetailsDialog newFragment = OfferDetailsDialog.newInstance(offer);
        newFragment.showDialog(fragmentManager, OfferDetailsDialog.class.getSimpleName());
    }

    public GoogleLoginHelper getGoogleLoginHelper() {
        return this.googleLoginHelper;
    }

    public OfferwallManager getOfferwallManager() {
        return this.offerwallManager;
    }

    public OffersPage getHomeFragment() {
        return this.homeFragment;
    }

    /**
     * Returns null when no offerwall manager has been created.
     */
    public PhoneVerificationRouter getPhoneVerificationRouter() {
        return this.offerwallManager != null ? this.offerwallManager.getRouter() : null;
    }

    public AnalyticsEvent getInitState() {
        return this.initState;
    }

    public ThirdPartyHelper getThirdPartyHelper() {
        return this.thirdPartyHelper;
    }
}

/*
 * Screen for inviting friends with a referral code. onCreate creates the share manager and
 * countdown timer, subscribes to analytics events and stores the host activity. onCreateView then
 * inflates the layout and runs bindViews, initInviteHelpers, setupShareButtons and initPresenter
 * in that order, because later steps use the views and activity set by earlier ones. showUser
 * picks one of two panels: a stored invite_disabled restriction shows a card with a countdown in
 * place of the share and invite sections; otherwise the user's name, avatar, referral count and
 * code are shown. Text share buttons build the same invite message from the current user and
 * remote config.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.FeatureRestriction;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.util.ArrayList;

/**
 * All view fields are null until bindViews runs inside onCreateView; refresh tests userNameText to
 * know whether that has happened.
 */
public class InviteFragment extends Fragment {
    public TextView rewardsListText;
    public TextView restrictionDescriptionText;
    public TextView referralCodeText;
    public TextView referredFriendsText;

    public ClipboardManager clipboardManager;
    public Toaster toaster;

    public LinearLayout inviteButtonLayout;
    public AppCompatImageView userPicImage;
    public CardView shareReferralCodeLayout;
    public CardView featureRestrictionLayout;
    /**
     * Created in onCreate, started in onStart and paused in onStop, so countdowns added by
     * showFeatureRestriction follow the fragment's visible lifetime.
     */
    public CountdownTextManager restrictionTimer;

    /**
     * Set by bindUserInfo and read by copyReferralCode, so the clipboard gets whichever code was
     * bound last.
     */
    public String referralCode = "";
    public TextView restrictionTitleText;
    public MainActivity mainActivity;

    /**
     * Last non-null user given to showUser; the restriction countdown's finish callback rebinds
     * from it.
     */
    public User user;
    /**
     * Taken from the activity's Google login helper in initPresenter and released on every onStop.
     */
    public InvitePresenter presenter;
    public TextView restrictionExpiresText;

    public TextView userNameText;
    public ShareManager shareManager;

    /**
     * Receives every AnalyticsEvent from the subscription made in onCreate. Only USER_UPDATED
     * redraws, and it uses the user AppData holds at that moment.
     */
    private void onUserUpdated(AnalyticsEvent event) {
        if (event == AnalyticsEvent.USER_UPDATED) {
            showUser(AppData.getInstance().getUser());
        }
    }

    /**
     * Needs mainActivity from onCreate and the views from bindViews. A user not yet loaded is
     * skipped here and shown later through onUserUpdated or refresh.
     */
    private void initInviteHelpers() {
        toaster = new Toaster(mainActivity);
        clipboardManager = (ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        User user = AppData.getInstance().getUser();
        if (user != null) {
            showUser(user);
        }
    }

    public final void bindViews(View view) {
        featureRestrictionLayout = view.findViewById(R.id.featureRestrictionLayout);
        shareReferralCodeLayout = view.findViewById(R.id.shareReferralCodeLayout);
        inviteButtonLayout = view.findViewById(R.id.inviteButtonLayout);
        restrictionTitleText = view.findViewById(R.id.restrictionTitle);
        restrictionDescriptionText = view.findViewById(R.id.restrictionDescription);
        restrictionExpiresText = view.findViewById(R.id.restrictionExpiresAtTime);

        userNameText = view.findViewById(R.id.textViewUserName);
        userPicImage = view.findViewById(R.id.imageViewUserPic);
        referredFriendsText = view.findViewById(R.id.textViewReferredFriendsCount);
        rewardsListText = view.findViewById(R.id.rewardsList1TextView);

        restrictionTitleText = view.findViewById(R.id.restrictionTitle);
        restrictionDescriptionText = view.findViewById(R.id.restrictionDescription);
        restrictionExpiresText = view.findViewById(R.id.restrictionExpiresAtTime);
        userNameText = view.findViewById(R.id.textViewUserName);
        userPicImage = view.findViewById(R.id.imageViewUserPic);
        referredFriendsText = view.findViewById(R.id.textViewReferredFriendsCount);
        referralCodeText = view.findViewById(R.id.textViewReferralCode);
        // Jumps to tab index 1 of the parent tab host, and does nothing when the fragment has no
        // parent.
        view.findViewById(R.id.textViewViewReferredFriends).setOnClickListener((view1) -> {
            TabHostFragment tabHost = (TabHostFragment) this.getParentFragment();
            if (tabHost != null) {
                tabHost.openTab(1);
            }
        });

        // Tapping the code row copies the currently bound referral code and shows a confirmation
        // toast.
        view.findViewById(R.id.referralCodeLayout).setOnClickListener((view1) -> {
            InviteFragment.this.copyReferralCode();
        });
        InviteIcons.setIcons(view.findViewById(R.id.referInviteImageView), view.findViewById(R.id.referFriendImageView), view.findViewById(R.id.referGiftImageView), view.findViewById(R.id.tutorialImg));
        // Runs after rewardsListText is bound above, since showRewardsMessage writes into it.
        this.showRewardsMessage();
    }

    /**
     * Runs last in onCreateView; until then presenter is null, which onStop checks for.
     */
    public final void initPresenter() {
        presenter = mainActivity.getGoogleLoginHelper();
    }


    public final void setupShareButtons(View view) {
        // Without the host activity the helpers cannot be built, so no share button gets a
        // listener.
        if (mainActivity == null)
            return;

        FacebookLoginHelper facebookHelper = new FacebookLoginHelper(mainActivity);
        TwitterShareHelper twitterHelper = new TwitterShareHelper(mainActivity);
        new YouTubeShareHelper(mainActivity);
        WhatsAppShareHelper whatsAppHelper = new WhatsAppShareHelper(mainActivity);
        TikTokShareHelper tikTokHelper = new TikTokShareHelper(mainActivity);
        new InstagramShareHelper(mainActivity);

        // The close button hides the tutorial immediately and calls
        // SharedPreferenceManager.disableInviteTutorial.
        view.findViewById(R.id.btn_close).setOnClickListener((v) -> {
            View container = view.findViewById(R.id.invite_tutorial_container);
            container.setVisibility(View.GONE);
            SharedPreferenceManager.disableInviteTutorial();
        });

        // The flag defaults to true, so the tutorial stays visible until a stored false value
        // hides it on a later creation.
        if (!SharedPreferenceManager.getPreferencesDefault().getBoolean(PrefKeys.INVITE_TUTORIAL_SHOWN, true)) {
            View container = view.findViewById(R.id.invite_tutorial_container);
            container.setVisibility(View.GONE);
        }

        ImageView facebookShare = view.findViewById(R.id.facebook);
        ImageView twitterShare = view.findViewById(R.id.twitter);
        view.findViewById(R.id.instagram);
        ImageView whatsAppShare = view.findViewById(R.id.whatsapp);
        ImageView messengerShare = view.findViewById(R.id.messenger);
        ImageView tikTokShare = view.findViewById(R.id.tiktok_button);
        view.findViewById(R.id.youtube_button);
        ImageView fbAppButton = view.findViewById(R.id.facebook_button);
        View otherShare = view.findViewById(R.id.other);

        // Opens an FAQ bottom sheet with three questions; each string is passed to FaqItem
        // together with the number beside it.
        view.findViewById(R.id.textViewDisclaimer).setOnClickListener(v -> {
            Resources resources = MyApp.getInstance().getResources();
            // Without app resources the question texts cannot be loaded, so the tap does nothing.
            if (resources == null) {
                return;
            }
            DialogFragment faqBottomSheetDialog = FaqBottomSheetDialog.newInstance(
                    new FaqBottomSheetDialog.FaqItem(resources.getString(R.string.faq_how_does_it_work), 18),
                    new FaqBottomSheetDialog.FaqItem(resources.getString(R.string.faq_why_inviting), 19),
                    new FaqBottomSheetDialog.FaqItem(resources.getString(R.string.faq_why_i_didnt_get_reward), 20)
            );
            // The sheet needs the host activity's fragment manager, so it is shown only while the
            // fragment is attached.
            if (getActivity() != null) {
                faqBottomSheetDialog.show(getActivity().getSupportFragmentManager(), "FAQBottomSheetDialog");
            }
        });
        facebookShare.setOnClickListener(v -> {
            Bundle shareData = new Bundle();
            User user = AppData.getInstance().getUser();
            // Nothing to share before the user has loaded, or once it was cleared.
            if (user == null) return;
            // The template receives the referral code, the coin amount and the share link in that
            // order, then every [app_name] is replaced. For example, a template 'Code %s gives %s
            // coins: %s' with code AB12, amount 50 and link L becomes 'Code AB12 gives 50 coins:
            // L'.
            String text = String.format(StringResolver.getString(R.string.invite_message_v2),
                            user.getReferralCode(), ConfigManager.getInstance().getReferralCodeCoinsAmount(),
                            ConfigManager.getInstance().getInviteScreenShareLink())
                    .replace("[app_name]", StringResolver.getString(R.string.app_name));
            // The Facebook dialog path reads the message under the title key, while the Twitter,
            // WhatsApp and Messenger paths use description.
            shareData.putString("title", text);
            facebookHelper.shareViaFacebookDialog(shareData, null);
        });
        twitterShare.setOnClickListener(v -> {
            Bundle shareData = new Bundle();
            User user = AppData.getInstance().getUser();
            // Same guard as the Facebook button: no text is built without a loaded user.
            if (user == null) return;
            String text = String.format(StringResolver.getString(R.string.invite_message_v2),
                            user.getReferralCode(), ConfigManager.getInstance().getReferralCodeCoinsAmount(),
                            ConfigManager.getInstance().getInviteScreenShareLink())
                    .replace("[app_name]", StringResolver.getString(R.string.app_name));
            shareData.putString("description", text);
            twitterHelper.share(shareData, null);
        });
        whatsAppShare.setOnClickListener(v -> {
            Bundle shareData = new Bundle();
            User user = AppData.getInstance().getUser();
            if (user == null) return;
            String text = String.format(StringResolver.getString(R.string.invite_message_v2),
                            user.getReferralCode(), ConfigManager.getInstance().getReferralCodeCoinsAmount(),
                            ConfigManager.getInstance().getInviteScreenShareLink())
                    .replace("[app_name]", StringResolver.getString(R.string.app_name));
            shareData.putString("description", text);
            whatsAppHelper.share(shareData, null);
        });
        messengerShare.setOnClickListener(v -> {
            Bundle shareData = new Bundle();
            User user = AppData.getInstance().getUser();
            if (user == null) return;
            String text = String.format(StringResolver.getString(R.string.invite_message_v2),
                            user.getReferralCode(), ConfigManager.getInstance().getReferralCodeCoinsAmount(),
                            ConfigManager.getInstance().getInviteScreenShareLink())
                    .replace("[app_name]", StringResolver.getString(R.string.app_name));
            shareData.putString("description", text);
            // Messenger sharing goes through the Facebook helper rather than a separate one, with
            // the text under description.
            facebookHelper.shareViaMessenger(shareData, null);
        });
        tikTokShare.setOnClickListener(v -> {
            Bundle shareData = new Bundle();
            // The TikTok and Facebook-app shares send no text. getVideoUri exposes the bundled
            // sample video as sample.mp4, and its URI string travels under the video key.
            shareData.putString("video", ShareHelper.getVideoUri(RawResourceIds.sample_video, "sample.mp4", mainActivity).toString());
            tikTokHelper.share(shareData, null);

        });
        fbAppButton.setOnClickListener(v -> {
            Bundle shareData = new Bundle();
            shareData.putString("video", ShareHelper.getVideoUri(RawResourceIds.sample_video, "sample.mp4", mainActivity).toString());
            facebookHelper.shareViaFacebookApp(shareData, null);

        });
        // Fallback share: a plain-text ACTION_SEND wrapped in the system chooser, so the user can
        // pick any app that accepts text.
        otherShare.setOnClickListener(v -> {
            User user = AppData.getInstance().getUser();
            if (user == null) return;
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            String text = String.format(StringResolver.getString(R.string.invite_message_v2),
                            user.getReferralCode(), ConfigManager.getInstance().getReferralCodeCoinsAmount(),
                            ConfigManager.getInstance().getInviteScreenShareLink())
                    .replace("[app_name]", StringResolver.getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(share, "Select app to share with"));
        });
    }

    /**
     * Fills the restriction card from the restriction's variant and starts a countdown to its
     * expiry in restrictionExpiresText using the invite_restriction_expires_at string. When the
     * countdown finishes, the card is hidden, the share sections return, and the last user seen by
     * showUser is bound into them.
     */
    public final void showFeatureRestriction(FeatureRestriction restriction) {
        restrictionTitleText.setText(restriction.getVariant().getTitle());
        restrictionDescriptionText.setText(restriction.getVariant().getExplanation());
        restrictionTimer.addDefaultCountdownWithListener(restriction.getExpiresAt(), restrictionExpiresText, R.string.invite_restriction_expires_at, countdownId -> {
            showRestrictionLayout(false);

            if (user != null) {
                bindUserInfo(user);
            }
        });
    }

    public final void showUser(User newUser) {
        // A null user leaves both the screen and the stored user unchanged.
        if (newUser != null) {
            this.user = newUser;
            ArrayList<FeatureRestriction> restrictions = SharedPreferenceManager.getFeatureRestrictions();
            boolean noRestriction = true;
            if (restrictions != null) {
                // Every matching restriction is applied in turn, so with several invite_disabled
                // entries the card's text comes from the last one, and each match starts its own
                // countdown.
                for (FeatureRestriction restriction : restrictions) {
                    if (restriction.getPenaltyType().equals("invite_disabled")) {
                        showRestrictionLayout(true);
                        showFeatureRestriction(restriction);
                        noRestriction = false;
                    }
                }
            }

            // User details are bound only when no invite_disabled entry exists, including when no
            // list is stored; while restricted they are bound by the countdown's finish callback.
            if (noRestriction) {
                showRestrictionLayout(false);
                bindUserInfo(newUser);
            }
        }
    }

    /**
     * Fills the user header and stores the code used by copyReferralCode. With first name A, last
     * name B and 3 referrals, the texts read 'A B' and 'Referred Friends: 3'.
     */
    public final void bindUserInfo(User user) {
        userNameText.setText(user.getFirstName() + " " + user.getLastName());
        String text = "Referred Friends: " + user.getReferralsCount();
        referredFriendsText.setText(text);
        referralCode = user.getReferralCode();
        referralCodeText.setText(referralCode);
        AppUtils.loadUserAvatar(getActivity(), user, userPicImage);
    }

    /**
     * isAdded guards getString, which needs the fragment attached to a context. The template gets
     * the referral-code coin amount first and then the invite-friend coin amount.
     */
    public void showRewardsMessage() {
        if (isAdded()) {
            rewardsListText.setText(String.format(getString(R.string.rewards_list1_message), ConfigManager.getInstance().getReferralCodeCoinsAmount(), ConfigManager.getInstance().getInviteFriendCoinsAmount()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareManager != null) {
            // Results of flows started by the share manager go back to it; the manager exists from
            // onCreate onward.
            shareManager.handleResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        shareManager = new ShareManager(getActivity());
        restrictionTimer = new CountdownTextManager();
        // Listens to every AnalyticsEvent post, and onDestroy removes the subscription so no
        // events arrive after destruction.
        Analytics.subscribe(this, AnalyticsEvent.class, data -> InviteFragment.this.onUserUpdated((AnalyticsEvent) data)
        );
        // Stored here for initInviteHelpers and setupShareButtons; the cast requires the host
        // activity to be a MainActivity.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.invite_fragment, container, false);
        bindViews(view);
        initInviteHelpers();
        setupShareButtons(view);
        initPresenter();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Analytics.unsubscribe(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts countdowns that onStop paused, including those added by showFeatureRestriction.
        if (restrictionTimer != null) {
            restrictionTimer.startTimer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // presenter is set only once onCreateView has run, so a stop before that skips the
        // release.
        if (presenter != null) {
            presenter.release();
        }
        if (restrictionTimer != null) {
            restrictionTimer.pause();
        }
    }

    public final void copyReferralCode() {
        // Copies the last bound code under the clip label text, then sets the toaster to style 4
        // and resets it before showing the confirmation.
        ClipData clip = ClipData.newPlainText("text", referralCode);
        clipboardManager.setPrimaryClip(clip);
        toaster.setStyle(4);
        toaster.reset();
        toaster.showMessage("Referral Code Copied!", "");
    }

    /**
     * Switches to the tab at position when a tab host holds this fragment.
     */
    public void setTab(int position) {
        // Any other parent, or no parent at all, leaves the tabs unchanged.
        if (getParentFragment() instanceof TabHostFragment) {
            ((TabHostFragment) getParentFragment()).openTab(position);
        }
    }

    /**
     * Redraws the user's invite details, if the view exists.
     */
    public void refresh() {
        // userNameText is assigned only by bindViews, so this check shows whether the views exist
        // before showUser writes to them.
        if (userNameText != null) {
            showUser(AppData.getInstance().getUser());
        }
    }

    /**
     * The restriction card and the two share sections always end in opposite states: true shows
     * the card and hides both sections, false does the reverse.
     */
    public final void showRestrictionLayout(boolean visible) {
        featureRestrictionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        shareReferralCodeLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        inviteButtonLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}

/*
 * Drives the login screen. It inflates the main layout, hides the Google, Facebook and email
 * buttons according to ConfigManager flags, and swaps between the main view and two child
 * fragments, email login and sign-up, tracked by the state field. onCreateView finds the header
 * views and sets up the title, terms text, logo taps and find-out-more button; onViewCreated then
 * finds the wrappers, creates the children, shows the main view and may jump to sign-up. Back
 * returns from a child to the main view, or finishes the activity from the main view.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.LoginActivity;
import com.melrolor.rewardscore.activity.TermsOfServiceActivity;
import com.melrolor.rewardscore.utils.config.ConfigManager;

public class LoginFragment extends Fragment {

    public static final String TAG = "cC0";
    /**
     * State for the logo tap listener: tapCount counts taps that came less than 500 ms after the
     * previous one and drops to 0 after a slower tap, lastTapTime of 0 means no tap has been seen
     * yet, and tapTime holds the current tap's clock time.
     */
    public int tapCount = 0;
    public long lastTapTime = 0;
    public long tapTime = 0;
    /**
     * Set only when the host activity is a LoginActivity. While it is null, onCreateView skips the
     * button icons and binding, the children's social buttons get no listeners, and the terms link
     * does nothing.
     */
    public LoginActivity loginActivity;
    public ImageView appIcon;
    public TextView appTitle;
    public View nextButton;
    public TextView termsTextView;
    public LinearLayout mainContent;
    public View buttonsWrapper;
    public View loginWrapper;

    // Login button references
    public Button facebookButton;
    public Button googleButton;

    /**
     * Created as a pair by setupChildFragments and set to null in onDestroyView; both being null
     * is the signal to create the children again.
     */
    public EmailLoginFragment emailLoginFragment;
    public SignUpFragment signUpFragment;

    /**
     * Read by the back-press callback: any value other than MAIN means a child is showing, so back
     * returns to the main view.
     */
    public LoginState state = LoginState.MAIN;

    public enum LoginState {
        MAIN,
        EMAIL_LOGIN,
        SIGN_UP
    }

    /**
     * Static accessors that the anonymous back-press callback calls with LoginFragment.this.
     */
    public static LoginState getState(LoginFragment fragment) {
        return fragment.state;
    }

    public static void returnToMain(LoginFragment fragment) {
        fragment.showMain();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.onboarding_login_main_fragment, container, false);

        if (getActivity() instanceof LoginActivity) {
            loginActivity = (LoginActivity) getActivity();
        }

        appTitle = view.findViewById(R.id.app_title);
        appIcon = view.findViewById(R.id.imageViewAppIcon);
        nextButton = view.findViewById(R.id.next_button);
        termsTextView = view.findViewById(R.id.termsAndCondition);

        // Find social login buttons in this view
        facebookButton = view.findViewById(R.id.login_facebook);
        googleButton = view.findViewById(R.id.login_google);

        // Set social login button icons
        if (loginActivity != null) {
            AppUtils.setButtonIcon(requireContext(), R.drawable.ic_google, googleButton);
            AppUtils.setButtonIcon(requireContext(), R.drawable.ic_facebook_icon, facebookButton);

            // Bind social login buttons to activity
            loginActivity.bindLoginButtons(facebookButton, googleButton, loginActivity);
        }

        // Check which social login buttons to show based on configuration
        if (!ConfigManager.getInstance().isGoogleLoginEnabled()) {
            // With Google off, the Facebook button's bottom margin becomes the d16 dimension. The
            // Facebook check below mirrors this, so with both flags off both buttons are hidden
            // and both margins are set.
            googleButton.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) facebookButton.getLayoutParams();
            params.bottomMargin = (int) requireContext().getResources().getDimension(DimenIds.d16);
        }

        if (!ConfigManager.getInstance().isFacebookLoginEnabled()) {
            facebookButton.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) googleButton.getLayoutParams();
            params.bottomMargin = (int) requireContext().getResources().getDimension(DimenIds.d16);
        }

        // The background image view is optional in the layout; the image is loaded and fitted only
        // when the view exists.
        ImageView backgroundImg = view.findViewById(R.id.backgroundImg);
        if (backgroundImg != null) {
            ImageLoader.get()
                    .loadResource(R.drawable.onboarding_login_background)
                    .fit()
                    .into(backgroundImg);
        }

        // These four calls use appIcon, appTitle, termsTextView and nextButton from above without
        // null checks, so the layout must contain those views.
        updateTitle();

        setupTermsText();

        setupLogoTapListener();

        updateFindOutMoreButton();

        if (termsTextView != null) {
            // Goes through handleAction, which opens the terms screen only when loginActivity is
            // set.
            termsTextView.setOnClickListener(v -> handleAction("termsOfService"));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With both children cleared, the next onViewCreated creates new ones and removes any old
        // ones still in the child manager. Resetting the state makes back handling start at MAIN.
        emailLoginFragment = null;
        signUpFragment = null;
        state = LoginState.MAIN;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These wrappers are found here rather than in onCreateView. showMain and hideMainViews
        // use them unchecked, so they must be set before showMain runs below.
        mainContent = view.findViewById(R.id.main_content);
        buttonsWrapper = view.findViewById(R.id.buttons_wrapper);
        loginWrapper = view.findViewById(R.id.login_wrapper);

        Button emailLoginButton = view.findViewById(R.id.login_email);
        Button signUpButton = view.findViewById(R.id.signup_button);

        // The email and sign-up buttons are wired only when both exist; with email login disabled,
        // both are hidden but still get listeners.
        if (emailLoginButton != null && signUpButton != null) {
            if (!ConfigManager.getInstance().isEmailLoginEnabled()) {
                emailLoginButton.setVisibility(View.GONE);
                signUpButton.setVisibility(View.GONE);
            }
            emailLoginButton.setOnClickListener(v -> showEmailLogin());
            signUpButton.setOnClickListener(v -> showSignUp());
        }

        // Children come first, so that showMain's hide transaction finds both of them.
        setupChildFragments();

        showMain();

        // A "shouldOpenSignUp" argument of true opens sign-up over the main view just shown; a
        // missing argument counts as false.
        if (getArguments() != null && getArguments().getBoolean("shouldOpenSignUp", false)) {
            showSignUp();
        }

        // Registered with the view's lifecycle owner, so the callback is removed with this view
        // and each new view adds its own.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (getState(LoginFragment.this) != LoginState.MAIN) {
                    returnToMain(LoginFragment.this);
                } else {
                    requireActivity().finish();
                }
            }
        });
    }

    /**
     * Creates both children together under the tags "email_login" and "sign_up"; once either
     * exists, nothing is added again. Children left from an earlier view give way to them.
     */
    public final void setupChildFragments() {
        if (emailLoginFragment == null && signUpFragment == null) {
            emailLoginFragment = new EmailLoginFragment();
            signUpFragment = new SignUpFragment();

            // Every fragment already in the child manager, such as those left by a destroyed view,
            // is removed in the same transaction that adds the new pair.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment stale : getChildFragmentManager().getFragments()) {
                transaction.remove(stale);
            }
            // Both children start hidden; showMain, showEmailLogin and showSignUp only toggle
            // visibility and never add or remove them.
            transaction
                    .add(R.id.container, emailLoginFragment, "email_login")
                    .add(R.id.container, signUpFragment, "sign_up")
                    .hide(emailLoginFragment)
                    .hide(signUpFragment)
                    .commit();

            // commit() runs later, so the children have no views yet. Posting moves
            // setupSocialButtons to a later UI-thread turn, where it skips any child whose view is
            // still null; any exception it throws is dropped.
            if (getView() != null) {
                getView().post(() -> {
                    try {
                        setupSocialButtons();
                    } catch (Exception ignored) {

                    }
                });
            }
        }
    }

    /**
     * Wires the Google and Facebook buttons inside each child's own view. Both buttons get icons.
     * A Google click starts GoogleSignInManager.signIn and a Facebook click starts
     * SocialLoginHelper.startLogin, but only when AppUtils reports a network connection; otherwise
     * a toast shows the no-internet text. Nothing happens without loginActivity, and a child whose
     * view doesn't exist yet is skipped.
     */
    public final void setupSocialButtons() {
        if (loginActivity == null) {
            return;
        }

        if (emailLoginFragment != null && emailLoginFragment.getView() != null) {
            View emailView = emailLoginFragment.getView();
            Button emailGoogleBtn = emailView.findViewById(R.id.login_google);
            Button emailFacebookBtn = emailView.findViewById(R.id.login_facebook);

            if (emailGoogleBtn != null) {
                AppUtils.setButtonIcon(requireContext(), R.drawable.ic_google, emailGoogleBtn);
            }
            if (emailFacebookBtn != null) {
                AppUtils.setButtonIcon(requireContext(), R.drawable.ic_facebook_icon, emailFacebookBtn);
            }

            if (emailGoogleBtn != null) {
                emailGoogleBtn.setOnClickListener(v -> {
                    try {
                        // A click can arrive after the fragment is detached, so attachment, the
                        // activity and loginActivity are checked again at click time; failures
                        // inside the handler are dropped.
                        if (!isAdded() || getActivity() == null || loginActivity == null) {
                            return;
                        }

                        if (AppUtils.isNetworkConnected(loginActivity)) {
                            if (loginActivity.getGoogleSignInManager() != null) {
                                loginActivity.getGoogleSignInManager().signIn(loginActivity);
                            }
                        } else {
                            String noInternetMsg = isAdded() ? getString(R.string.no_internet_connection) : "No internet connection";
                            ToastPresenter.showToast(loginActivity, noInternetMsg);
                        }
                    } catch (Exception ignored) {
                    }
                });
            }

            if (emailFacebookBtn != null) {
                emailFacebookBtn.setOnClickListener(v -> {
                    try {
                        if (!isAdded() || getActivity() == null || loginActivity == null) {
                            return;
                        }

                        if (AppUtils.isNetworkConnected(loginActivity)) {
                            if (loginActivity.getSocialLoginHelper() != null) {
                                loginActivity.getSocialLoginHelper().startLogin(loginActivity);
                            }
                        } else {
                            String noInternetMsg = isAdded() ? getString(R.string.no_internet_connection) : "No internet connection";
                            ToastPresenter.showToast(loginActivity, noInternetMsg);
                        }
                    } catch (Exception ignored) {
                    }
                });
            }
        }

        // The sign-up child gets the same wiring as the email child, with its buttons found by the
        // same ids inside its own view.
        if (signUpFragment != null && signUpFragment.getView() != null) {
            View signUpView = signUpFragment.getView();
            Button signUpGoogleBtn = signUpView.findViewById(R.id.login_google);
            Button signUpFacebookBtn = signUpView.findViewById(R.id.login_facebook);

            if (signUpGoogleBtn != null) {
                AppUtils.setButtonIcon(requireContext(), R.drawable.ic_google, signUpGoogleBtn);
            }
            if (signUpFacebookBtn != null) {
                AppUtils.setButtonIcon(requireContext(), R.drawable.ic_facebook_icon, signUpFacebookBtn);
            }

            if (signUpGoogleBtn != null) {
                signUpGoogleBtn.setOnClickListener(v -> {
                    try {
                        if (!isAdded() || getActivity() == null || loginActivity == null) {
                            return;
                        }

                        if (AppUtils.isNetworkConnected(loginActivity)) {
                            if (loginActivity.getGoogleSignInManager() != null) {
                                loginActivity.getGoogleSignInManager().signIn(loginActivity);
                            }
                        } else {
                            String noInternetMsg = isAdded() ? getString(R.string.no_internet_connection) : "No internet connection";
                            ToastPresenter.showToast(loginActivity, noInternetMsg);
                        }
                    } catch (Exception ignored) {
                    }
                });
            }

            if (signUpFacebookBtn != null) {
                signUpFacebookBtn.setOnClickListener(v -> {
                    try {
                        if (!isAdded() || getActivity() == null || loginActivity == null) {
                            return;
                        }

                        if (AppUtils.isNetworkConnected(loginActivity)) {
                            if (loginActivity.getSocialLoginHelper() != null) {
                                loginActivity.getSocialLoginHelper().startLogin(loginActivity);
                            }
                        } else {
                            String noInternetMsg = isAdded() ? getString(R.string.no_internet_connection) : "No internet connection";
                            ToastPresenter.showToast(loginActivity, noInternetMsg);
                        }
                    } catch (Exception ignored) {
                    }
                });
            }
        }
    }

    /**
     * Hides the main views and, once the children exist, shows the email child and hides the
     * sign-up child in one transaction. The children are created together, so checking one is
     * enough; before they exist, only the state and the main views change.
     */
    public final void showEmailLogin() {
        state = LoginState.EMAIL_LOGIN;
        hideMainViews();
        if (emailLoginFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .show(emailLoginFragment)
                    .hide(signUpFragment)
                    .commit();
        }
    }

    /**
     * Mirror of showEmailLogin with the two children's roles swapped.
     */
    public final void showSignUp() {
        state = LoginState.SIGN_UP;
        hideMainViews();
        if (signUpFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .show(signUpFragment)
                    .hide(emailLoginFragment)
                    .commit();
        }
    }

    /**
     * Restores the main views and hides both children. The title and icon are touched only when
     * both exist, while the wrappers, next button and terms text must be present.
     */
    public final void showMain() {
        state = LoginState.MAIN;
        buttonsWrapper.setVisibility(View.VISIBLE);
        loginWrapper.setVisibility(View.VISIBLE);
        mainContent.setVisibility(View.VISIBLE);

        if (appTitle != null && appIcon != null) {
            appTitle.setVisibility(View.VISIBLE);
            appIcon.setVisibility(View.VISIBLE);
        }

        // The next button follows the onboarding flag, as in updateFindOutMoreButton, because
        // hideMainViews hides it whatever the flag.
        if (ConfigManager.getInstance().isOnboardingEnabled()) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
        }
        termsTextView.setVisibility(View.VISIBLE);

        if (emailLoginFragment != null && signUpFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .hide(emailLoginFragment)
                    .hide(signUpFragment)
                    .commit();
        }
    }

    /**
     * Hides all the main views, including the next button regardless of the onboarding flag;
     * showMain brings them back.
     */
    public final void hideMainViews() {
        buttonsWrapper.setVisibility(View.GONE);
        loginWrapper.setVisibility(View.GONE);
        mainContent.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        if (appTitle != null && appIcon != null) {
            appTitle.setVisibility(View.GONE);
            appIcon.setVisibility(View.GONE);
        }
        termsTextView.setVisibility(View.GONE);
    }

    public void updateTitle() {
        // A flavor with a custom logo loads login_logo into the icon; otherwise the icon from the
        // layout stays.
        if (AppFlavor.hasCustomLogo()) {
            ImageLoader.get().loadResource(R.drawable.login_logo).into(appIcon);
        }
        appTitle.setText(ViewUtils.getToolbarTitle());
    }

    public final void setupTermsText() {
        // The link text is colored and underlined from index 0 to its length, which is 17 for
        // "Terms of Service.", and TextUtils.concat keeps those spans after the plain prefix.
        SpannableString termsSpannable = SpannableString.valueOf("Terms of Service.");
        termsSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.terms_service_text_color)), 0, termsSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsSpannable.setSpan(new UnderlineSpan(), 0, termsSpannable.length(), 0);

        // The prefix is the agree_to_ours string with its "[app_name]" placeholder replaced by the
        // app_name string.
        String prefix = getString(R.string.agree_to_ours).replace("[app_name]", getString(R.string.app_name));
        CharSequence result = TextUtils.concat(prefix, termsSpannable);
        termsTextView.setText(result);
    }

    public void updateFindOutMoreButton() {
        // The click listener is attached only when onboarding is enabled; otherwise the button is
        // just gone.
        if (ConfigManager.getInstance().isOnboardingEnabled()) {
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setOnClickListener(v -> handleAction("findOutMore"));
        } else {
            nextButton.setVisibility(View.GONE);
        }
    }

    // More than nine taps on the logo, each within 500 ms of the last, open the view-as-user dialog
    public final void setupLogoTapListener() {
        appIcon.setOnClickListener(v -> {
            // The first tap only records its time and counts nothing, so the dialog needs ten fast
            // taps after it: eleven in all, each less than 500 ms after the last.
            if (lastTapTime == 0) {
                lastTapTime = System.currentTimeMillis();
            } else {
                tapTime = System.currentTimeMillis();
                long diff = tapTime - lastTapTime;
                lastTapTime = tapTime;

                // A gap of 500 ms or more resets the count but keeps this tap's time as the new
                // start.
                if (diff < 500) {
                    tapCount++;
                } else {
                    tapCount = 0;
                }
            }

            // tapCount is not reset when the dialog opens, so each further fast tap opens it
            // again.
            if (tapCount > 9) {
                showViewAsUserDialog();
            }
        });
    }

    public final void showViewAsUserDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme);
        builder.setTitle("View As User");

        final EditText input = new EditText(requireContext());
        // The password variation masks the typed user id.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        builder.setView(input);

        builder.setPositiveButton("Login", (dialog, which) -> {
            String userId = input.getText().toString();
            // An empty id does nothing; any other id is passed to loginActivity.enterViewAsMode.
            if (!userId.isEmpty()) {
                loginActivity.enterViewAsMode(userId);
            }
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());

        builder.show();
    }

    public void handleAction(String action) {
        // Unknown action strings match no case and do nothing.
        switch (action) {
            case "findOutMore":
                navigateToFindOutMore();
                break;
            case "termsOfService":
                if (loginActivity != null) {
                    startActivity(new Intent(requireActivity(), TermsOfServiceActivity.class));
                }
                break;
        }
    }

    public void navigateToFindOutMore() {
        // Returns unless the fragment is attached to a live activity and is neither being removed
        // nor detached, since the transaction uses the activity's fragment manager.
        if (getActivity() == null || !isAdded() || isRemoving() || isDetached()) {
            return;
        }

        try {
            Fragment onboardingFragment = new OnboardingFragment();
            onboardingFragment.setSharedElementEnterTransition(new SharedElementTransition());
            onboardingFragment.setSharedElementReturnTransition(new SharedElementTransition());

            FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();

            // Only views attached to a window become shared elements, each paired with a
            // transition name from the string resources.
            if (appIcon != null && appIcon.isAttachedToWindow()) {
                transaction.addSharedElement(appIcon, getResources().getString(R.string.cashOut_logo_transition));
            }
            if (facebookButton != null && facebookButton.isAttachedToWindow()) {
                transaction.addSharedElement(facebookButton, getResources().getString(R.string.facebook_transition));
            }
            if (googleButton != null && googleButton.isAttachedToWindow()) {
                transaction.addSharedElement(googleButton, getResources().getString(R.string.google_transition));
            }
            if (nextButton != null && nextButton.isAttachedToWindow()) {
                transaction.addSharedElement(nextButton, getResources().getString(R.string.find_out_more_button_transition));
            }

            // The onboarding fragment replaces the content of the activity's container and goes on
            // the back stack, so back pops it.
            transaction.replace(R.id.container, onboardingFragment)
                    .addToBackStack(null)
                    .commit();

        } catch (Exception e) {
            // If any step above throws, the same replace is retried without shared elements or
            // transitions; a second failure is dropped.
            try {
                Fragment onboardingFragment = new OnboardingFragment();
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, onboardingFragment)
                        .addToBackStack(null)
                        .commit();
            } catch (Exception ignored) {

            }
        }
    }
}

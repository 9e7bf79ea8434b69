/*
 * Hosts the onboarding flow. It inflates a parent layout with a title, dot indicators, next and
 * back buttons and social login buttons, then adds a WelcomeFragment as a nested child through
 * FragmentTransitionHelper. Page changes arrive through onPageSelected, which redraws the dots,
 * relabels the next button and animates the heading and description in. Navigation and the back
 * button share two static flags on FragmentTransitionHelper: navigateToPage acts only while
 * enabled is set and hasTransition is clear, and animateIn holds hasTransition true from the
 * heading's start until the description finishes. An unrecognised page key leads either to a
 * LoginFragment or to finishing the activity.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.LoginActivity;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.util.HashMap;
import java.util.Map;

public class OnboardingFragment extends Fragment implements OnboardingContract {

    /**
     * Last page number: updateNextButton shows NEXT below it and the closing label from it upward.
     */
    public static int pageCount = 5;
    public TextView headingView,descriptionView;
    public LinearLayout dotsLayout;
    public ImageView appIconView,nextButtonIcon;
    public View backButton,nextButton;
    public TextView nextButtonText,backButtonText,titleView;
    /**
     * Set through setListener and started in onCreateView; start is called on this field, so
     * setListener has to run first.
     */
    public StepListener stepListener;
    public Button facebookButton,googleButton,signUpButton;





    @Override
    public void bindNextButton() {
        // Reads the helper's transition name and shared elements on each click, so the target is
        // whatever the helper holds at click time, not at bind time.
        nextButton.setOnClickListener(view -> {
            navigateToPage(FragmentTransitionHelper.getTransitionName(), FragmentTransitionHelper.getSharedElements());
        });
    }



    @Override
    public void bindBackButton() {
        backButton.setOnClickListener(view -> {

            // Back presses are ignored while an animateIn chain holds hasTransition, and also when
            // the fragment has no activity.
            if (getActivity() != null && !FragmentTransitionHelper.hasTransition) {
                getActivity().onBackPressed();
            }
        });
    }



    @Override
    public void setupLoginButtons() {
        // Social login is wired only inside LoginActivity, which receives both buttons. In any
        // other host they and the sign-up button are hidden, and signUpButton is checked because
        // findViewById may have returned null.
        if (getActivity() instanceof LoginActivity) {
            AppUtils.setButtonIcon(getActivity().getApplicationContext(), R.drawable.ic_google, googleButton);
            AppUtils.setButtonIcon(getActivity().getApplicationContext(), R.drawable.ic_facebook_icon, facebookButton);

            ((LoginActivity) getActivity()).bindLoginButtons(facebookButton, googleButton, (LoginActivity) getActivity());
        } else {
            facebookButton.setVisibility(View.GONE);
            googleButton.setVisibility(View.GONE);
            if (signUpButton != null)
                signUpButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void restoreState() {
        // Navigation is re-enabled first because navigateToPage does nothing while enabled is
        // false. Passing null drops any shared elements, and the next button is rebound
        // afterwards.
        FragmentTransitionHelper.enable();
        navigateToPage(FragmentTransitionHelper.getTransitionName(), null);
        bindNextButton();
    }


    public void animateIn(View target) {
        // With instrumentation testing on, no animation runs and hasTransition is left unchanged,
        // so navigation is not held up by a pending animation.
        if (ConfigManager.getInstance().isInstrumentationTestingEnabled())
            return;
        Animation animation;

        // Starts one screen width to the left and slides to its laid-out position over 500 ms,
        // pulling back slightly first and overshooting at the end.
        animation = new TranslateAnimation(-AppUtils.getScreenWidth(), 0, 0, 0);
        animation.setDuration(500);
        animation.setInterpolator(new AnticipateOvershootInterpolator());
        animation.setAnimationListener(new AnimationStartEndAdapter() {
            @Override public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // Heading and description run in sequence: the heading's end starts the
                // description, and only the description's end clears hasTransition, so the flag
                // covers both animations.
                if (target == headingView) {
                    animateIn(descriptionView);
                } else {
                    FragmentTransitionHelper.hasTransition = false;
                }
            }

            @Override public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);
                // setHeading or navigateToPage made the view invisible, and it reappears only once
                // its slide starts.
                target.setVisibility(View.VISIBLE);
                FragmentTransitionHelper.hasTransition = true;
            }
        });

        target.startAnimation(animation);
    }

    public View getNextButton() {
        return nextButton;
    }

    public final void navigateToSignUp() {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        // Popping with a null name and the inclusive flag clears the whole back stack, so back
        // from the login screen does not return to onboarding pages; the replace that follows
        // commits asynchronously.
        fragmentManager.popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
        LoginFragment loginFragment = new LoginFragment();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.container, loginFragment);
        ft.commit();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.onboarding_parent_fragment, container, false);
        titleView = root.findViewById(R.id.app_title);
        appIconView = root.findViewById(R.id.imageViewAppIcon);
        nextButton = root.findViewById(R.id.next_button);
        nextButtonIcon = root.findViewById(R.id.next_btn_img);
        nextButtonText = root.findViewById(R.id.next_btn_txt);
        backButton = root.findViewById(R.id.back_button);
        backButtonText = root.findViewById(R.id.back_btn_txt);
        headingView = root.findViewById(R.id.heading);
        descriptionView = root.findViewById(R.id.description);
        dotsLayout = root.findViewById(R.id.layoutDots);
        facebookButton = root.findViewById(R.id.login_facebook);
        googleButton = root.findViewById(R.id.login_google);

        // The lookup is skipped when signUpButton was already assigned, which keeps a button set
        // before the view was created.
        if(signUpButton == null)
            signUpButton = root.findViewById(R.id.sign_up_main);

        // Initial visibility follows ConfigManager's login flags; setupLoginButtons can still hide
        // both buttons outside LoginActivity.
        googleButton.setVisibility(ConfigManager.getInstance().isGoogleLoginEnabled() ? View.VISIBLE : View.GONE);
        facebookButton.setVisibility(ConfigManager.getInstance().isFacebookLoginEnabled() ? View.VISIBLE : View.GONE);

        // The listener must be stored before start, because start is called through the field.
        setListener(new OnboardingStepListener(this));
        stepListener.start();
        // The first page is added as a nested child with no shared elements.
        FragmentTransitionHelper.addNestedFragmentWithTransition(this, new WelcomeFragment(), null);

        return root;

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks the button up again in the created view and wires it to navigateToSignUp only if
        // onCreateView found one.
        if (signUpButton != null) {
            signUpButton = view.findViewById(R.id.sign_up_main);
            signUpButton.setOnClickListener(view1 -> navigateToSignUp());
        }
    }

    public void navigateToPage(final String pageName, Map<View, String> sharedElements) {

        // Calls made while navigation is disabled or an animation is running are dropped, not
        // queued.
        if (FragmentTransitionHelper.enabled && !FragmentTransitionHelper.hasTransition) {
            // Both texts are hidden before the page switch so that the new page's animateIn can
            // reveal them.
            headingView.setVisibility(View.INVISIBLE);
            descriptionView.setVisibility(View.INVISIBLE);
            Fragment nextFragment = null;
            if (pageName.equals(WelcomeFragment.PAGE_KEY)) {
                nextFragment = new WelcomeFragment();
            } else if (pageName.equals(EarnFragment.PAGE_KEY)) {
                nextFragment = new EarnFragment();
            } else if (pageName.equals(OnboardingRewardsFragment.PAGE_KEY)) {
                nextFragment = new OnboardingRewardsFragment();
            } else if (pageName.equals(ProfileFragment.PAGE_KEY)) {
                nextFragment = new ProfileFragment();
            } else if (pageName.equals(HelpFragment.PAGE_KEY)) {
                nextFragment = new HelpFragment();
            } else if (getActivity() instanceof LoginActivity) {
                nextFragment = new LoginFragment();
                sharedElements = new HashMap<>();
                sharedElements.put(appIconView, getResources().getString(R.string.cashOut_logo_transition));
                sharedElements.put(facebookButton, getResources().getString(R.string.facebook_transition));
                sharedElements.put(googleButton, getResources().getString(R.string.google_transition));
                sharedElements.put(nextButton, getResources().getString(R.string.find_out_more_button_transition));
            } else if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                return;
            }

            if (nextFragment != null) {
                // Only a key equal to LoginFragment.TAG takes the non-nested add and shows the
                // next button. Every other key takes the nested add, including an unmatched one
                // that built a LoginFragment.
                if (pageName.equals(LoginFragment.TAG)) {
                    nextButton.setVisibility(View.VISIBLE);
                    FragmentTransitionHelper.addFragmentWithTransition(this, nextFragment, sharedElements);
                } else {
                    FragmentTransitionHelper.addNestedFragmentWithTransition(this, nextFragment, sharedElements);
                }
            }
        }
    }

    public void updateDots(final int selectedPage) {

        // index 0 stays empty, dots are numbered from 1
        final ImageView[] dots = new ImageView[6];
        final int unselected = R.drawable.dot_unselected;
        final int selected = R.drawable.dot_selected;

        // All five dots are rebuilt on every call, so the previous selection is discarded rather
        // than switched off.
        dotsLayout.removeAllViews();
        for (int i = 1; i < dots.length; i++) {
            dots[i] = new ImageView(getActivity());
            dots[i].setImageResource(unselected);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Each dot is 14 dp square; at a density of 2.0 that is 28 px.
            int dimension = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources()
                            .getDisplayMetrics());

            dots[i].setMinimumHeight(dimension);
            dots[i].setMinimumWidth(dimension);

            params.height = dimension;
            params.width = dimension;

            int dpVertical;
            int dpHorizontal;

            // Screens whose smallest width is over 600 dp get 12 dp vertical and 5 dp horizontal
            // margins instead of 8 and 3. For example, a phone at density 2.0 gets 16 px by 6 px.
            if (getActivity() != null && getActivity()
                    .getResources().getConfiguration().smallestScreenWidthDp > 600) {
                dpVertical = 12;
                dpHorizontal = 5;
            } else {
                dpVertical = 8;
                dpHorizontal = 3;
            }

            int verticalMarginPx = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVertical, getResources()
                            .getDisplayMetrics());

            int horizontalMarginPx = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpHorizontal, getResources()
                            .getDisplayMetrics());

            params.setMargins(horizontalMarginPx, verticalMarginPx, horizontalMarginPx, verticalMarginPx);
            dotsLayout.addView(dots[i], params);
        }


        // The selected dot slides in from 5 px to the left over 300 ms. When the slide starts it
        // takes the selected drawable and its width grows by half, so 28 px becomes
        // Math.round(42.0) = 42.
        if (selectedPage >= 0 && selectedPage < dots.length) {
            Animator animator = ObjectAnimator
                    .ofFloat(dots[selectedPage], View.TRANSLATION_X, -5, 0)
                    .setDuration(300);

            animator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    dots[selectedPage].setImageResource(selected);
                    dots[selectedPage].getLayoutParams().width = (int) Math.round(dots[selectedPage].getLayoutParams().width * 1.5);
                }
            });
            animator.start();
        }
    }
    public void setPageContent(int pageIndex) {
        // Page indexes 1 to 5 each set a title and description; any other index leaves the current
        // texts unchanged.
        if (pageIndex == 1) {
            setHeading(
                    getResources().getString(R.string.onboarding_earn_coins_title),
                    getResources().getString(R.string.onboarding_earn_coins_desc));
        } else if (pageIndex == 2) {
            // The literal placeholder [app_name] in the description is replaced with the app name
            // from StringResolver.
            setHeading(
                    getResources().getString(R.string.onboarding_picked_offers_title),
                    getResources().getString(R.string.onboarding_picked_offers_desc)
                            .replace("[app_name]", StringResolver.getString(R.string.app_name)));
        } else if (pageIndex == 3) {
            setHeading(
                    getResources().getString(R.string.onboarding_complete_offers_title),
                    getResources().getString(R.string.onboarding_complete_offers_desc)
                            .replace("[app_name]", StringResolver.getString(R.string.app_name)));
        } else if (pageIndex == 4) {
            setHeading(
                    getResources().getString(R.string.onboarding_claim_rewards_title),
                    getResources().getString(R.string.onboarding_claim_rewards_desc));
        } else if (pageIndex == 5) {
            setHeading(
                    getResources().getString(R.string.onboarding_invite_friends_title),
                    getResources().getString(R.string.onboarding_invite_friends_desc)
                            .replace("[app_name]", StringResolver.getString(R.string.app_name)));
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The three updates touch separate views; setPageContent runs last and starts the heading
        // animation chain through setHeading.
        updateDots(position);
        updateNextButton(position);
        setPageContent(position);
    }

    public void setHeading(final String title, final String description) {
        // Both texts are hidden before they change, so new text is first seen as it slides in,
        // heading first and description after.
        headingView.setVisibility(View.INVISIBLE);
        descriptionView.setVisibility(View.INVISIBLE);
        setTitle(title);
        setDescription(description);
        animateIn(headingView);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }


    public void setTitle(String title) {

        headingView.setText(title);
    }

    public void updateNextButton(final int page) {
        String status;
        // With pageCount 5, pages 1 to 4 show NEXT with its icon. Page 5 shows LETS BEGIN in
        // LoginActivity or CLOSE elsewhere, and hides the icon.
        if (page < pageCount) {
            status = "NEXT";
            nextButtonIcon.setVisibility(View.VISIBLE);
        } else {
            status = (getActivity() instanceof LoginActivity) ? "LETS BEGIN" : "CLOSE";
            nextButtonIcon.setVisibility(View.GONE);
        }
        nextButtonText.setText(status);
    }

    public void setListener(StepListener stepListener) {
        this.stepListener = stepListener;
    }
}

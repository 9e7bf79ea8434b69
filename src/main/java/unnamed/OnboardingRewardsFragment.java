/*
 * Third onboarding page; its next button leads to ProfileFragment's page key.
 */
package unnamed;

/**
 * Onboarding page 3 of 5.
 */
public class OnboardingRewardsFragment extends OnboardingPageFragment {
    public static final String PAGE_KEY = "rewards";

    public OnboardingRewardsFragment() {
        super(3, ProfileFragment.PAGE_KEY);
    }
}

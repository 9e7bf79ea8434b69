/*
 * Passes page number 2 and a page key to the base fragment; the public no-argument constructor
 * lets the framework recreate the fragment.
 */
package unnamed;

/**
 * Onboarding page 2 of 5.
 */
public class EarnFragment extends OnboardingPageFragment {
    public static final String PAGE_KEY = "earn";

    public EarnFragment() {
        super(2, OnboardingRewardsFragment.PAGE_KEY);
    }
}

/*
 * Fixes the page index at 1 and hands EarnFragment.PAGE_KEY to the base page.
 */
package unnamed;

/**
 * Onboarding page 1 of 5.
 */
public class WelcomeFragment extends OnboardingPageFragment {
    public static final String PAGE_KEY = "welcome";

    public WelcomeFragment() {
        super(1, EarnFragment.PAGE_KEY);
    }
}

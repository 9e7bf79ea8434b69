/*
 * Fixes this onboarding page's number and next-page tag in its constructor; PAGE_KEY is the page's
 * string key.
 */
package unnamed;

/**
 * Onboarding page 5 of 5; next leads to the login page (LoginFragment.TAG).
 */
public class HelpFragment extends OnboardingPageFragment {
    public static final String PAGE_KEY = "help";

    public HelpFragment() {
        super(5, LoginFragment.TAG);
    }
}

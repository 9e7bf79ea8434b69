/*
 * Constructs onboarding page 4, passing its number and HelpFragment's page key to the base.
 */
package unnamed;

/**
 * Onboarding page 4 of 5.
 */
public class ProfileFragment extends OnboardingPageFragment {
    public static final String PAGE_KEY = "profile";

    public ProfileFragment() {
        super(4, HelpFragment.PAGE_KEY);
    }
}

/*
 * Lets pages and the step listener drive the onboarding host without depending on its concrete
 * class.
 */
package unnamed;

/**
 * The onboarding host as its step listener and pages see it.
 */
public interface OnboardingContract {
    void bindNextButton();

    void bindBackButton();

    void setupLoginButtons();

    void restoreState();

    /**
     * position is the page number, 1 to 5.
     */
    void onPageSelected(int position);
}

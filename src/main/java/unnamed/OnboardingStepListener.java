/*
 * On start, asks the onboarding host to bind its next button, then its back button, then its login
 * buttons. It holds no other state.
 */
package unnamed;

/**
 * Wires the onboarding host's buttons when it starts: next, back, and the login buttons.
 */
public class OnboardingStepListener implements StepListener {
    public final OnboardingContract view;

    public OnboardingStepListener(OnboardingContract view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.bindNextButton();
        view.bindBackButton();
        view.setupLoginButtons();
    }
}

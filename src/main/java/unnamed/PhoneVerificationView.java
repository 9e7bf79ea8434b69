/*
 * Declares what the phone verification presenter drives on its screen: the current state and
 * loading, validation errors, the region list, number and user updates, confirmation and closing,
 * and the resend countdown and its limits.
 */
package unnamed;

import com.melrolor.rewardscore.models.User;

import java.util.ArrayList;

/**
 * What the phone verification presenter tells its screen.
 */
public interface PhoneVerificationView {
    /**
     * Shows the input step and sub-state of viewState.
     */
    void showState(PhoneVerificationPresenter.ViewState viewState);

    void setLoading(boolean loading);

    /**
     * Shows or clears the error for the presenter's current error code.
     */
    void showValidationError(boolean show);

    /**
     * Offers the regions, with the one at startPosition selected.
     */
    void showCountries(ArrayList countries, int startPosition);

    void onNumberUpdated();

    void onUserUpdated(User user);

    void onConfirmed();

    void close();

    void onCodeResent();

    /**
     * Disables resend for waitMillis ms, counting down.
     */
    void startCountdown(long waitMillis);

    /**
     * Its wait is in seconds, by its parameter, unlike startCountdown's milliseconds, so a value
     * must be converted before it is passed from one to the other.
     */
    void onCodeAvailableIn(long waitTimeSec);

    void onCodeLimitReached();
}

/*
 * Declares the calls that the phone verification screen makes into its presenter. These cover
 * input, resend, finish and edit actions, region selection and list loading, plus two getters that
 * the screen reads back to render the current error and number.
 */
package unnamed;

import java.util.ArrayList;

/**
 * What the phone verification screen asks of its presenter.
 */
public interface PhoneVerificationPresenterContract {
    /**
     * The user submitted input: a phone number or an SMS code, depending on the step.
     */
    void onInputChanged(String input);

    void refresh();

    void onResend();

    void onFinished();

    void onEditNumber();

    /**
     * The code step is shown for a user whose SMS code is already pending.
     */
    void onPendingSmsState();

    void selectGeo(int index);

    int getErrorCode();

    String getFormattedNumber();

    /**
     * The list is a raw ArrayList, so the element type is not checked at compile time.
     */
    void setGeoList(ArrayList list);

    void showGeoList();
}

/*
 * Drives a phone-number verification screen. The view reports each input through onInputChanged,
 * which routes it by the ViewState's input step (number or code) and sub-step (adding, updating,
 * pending SMS, verifying). A number is validated by isPhoneValid and then sent either to
 * updateNumber or to checkVerification. A code is validated by isCodeLengthValid and sent to
 * verifyCode. ApiClient calls report back through success and error lambdas that update the view,
 * the loading flag and errorCode, which the view reads through getErrorCode. The initial state
 * comes from screenTag, and the selected Geo supplies the country code and region sent with every
 * number request.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Patterns;

import com.google.gson.Gson;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.Geo;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.models.responses.UserUpdatePhoneNumberResponse;
import com.melrolor.rewardscore.models.responses.VerificationSendSMSCodeResponse;
import com.melrolor.rewardscore.models.responses.VerificationVerifyResponse;
import com.melrolor.rewardscore.models.responses.VerificationVerifySMSCodeResponse;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("WeakerAccess")
public class PhoneVerificationPresenter implements PhoneVerificationPresenterContract {
    /**
     * Log tag passed to every Logger2 call here.
     */
    public static String TAG = "JG0";
    /**
     * Stays -1 until an error occurs; 1 marks a number error and 2 a code error.
     */
    public int errorCode = -1;
    public String phoneNumber;
    public String formattedPhoneNumber;
    public final PhoneVerificationView view;
    public final PhoneVerificationRouter router;
    public User user;
    public String screenTag;
    public Geo selectedGeo;
    public ViewState viewState;
    /**
     * True for the two rewards screen tags; it makes checkVerification move on to code entry even
     * when the server sent no SMS.
     */
    public boolean isRewardsFlow;
    /**
     * Replaced as a whole by setGeoList; selectGeo and findRegionIndex index into it.
     */
    public ArrayList geoList = new ArrayList();
    /**
     * Empty when there is no user; otherwise the ISO code used to preselect a country.
     */
    public final String defaultCountryIso;
    public ApiClient apiClient;
    public Gson gson;

    /**
     * Records why the number is being entered; it picks the branch in onInputChanged and the
     * starting input step.
     */
    public enum VerificationStep {
        ADDING_NUMBER, UPDATING_NUMBER, PENDING_SMS, NUMBER_VERIFYING
    }

    /**
     * Selects whether the single input field feeds number handling or code handling.
     */
    public enum InputStep {
        NUMBER_INPUT_STATE, CODE_INPUT_STATE
    }

    @SuppressWarnings("SameReturnValue")
    public static class ViewState {
        public InputStep state;
        public VerificationStep subState;

        public ViewState(InputStep initialState, VerificationStep initialSubState) {
            this.state = initialState;
            this.subState = initialSubState;
        }

        public boolean isAddingNumber() {
            return subState.equals(VerificationStep.ADDING_NUMBER);
        }

        public boolean isPendingSms() {
            return subState.equals(VerificationStep.PENDING_SMS);
        }

        public boolean isUpdatingNumber() {
            return subState.equals(VerificationStep.UPDATING_NUMBER);
        }

        public boolean isVerifying() {
            return subState.equals(VerificationStep.NUMBER_VERIFYING);
        }
    }

    /**
     * The user is read from the AppData singleton and may be null. screenTag must be non-null,
     * because it is compared with equals here and in createInitialState.
     */
    public PhoneVerificationPresenter(PhoneVerificationView view, PhoneVerificationRouter router, Gson gson, String screenTag) {
        this.view = view;
        this.router = router;
        this.user = AppData.getInstance().getUser();
        apiClient = ApiClient.getInstance();
        this.phoneNumber = (user == null || TextUtils.isEmpty(user.getPhoneNumber())) ? "" : user.getPhoneNumber();
        this.formattedPhoneNumber = (user == null || TextUtils.isEmpty(user.getFormattedNumber())) ? "" : user.getFormattedNumber();
        this.gson = gson;
        this.screenTag = screenTag;
        this.isRewardsFlow = screenTag.equals("reward_options_screen_tag") || screenTag.equals("my_rewards_screen_tag");
        // Placeholder Geo until selectGeo picks a country from the list.
        this.selectedGeo = new Geo("");
        // Guarded because getDefaultIsoCode dereferences user.
        this.defaultCountryIso = user != null? getDefaultIsoCode():"";
        // Must come last, since createInitialState reads screenTag, phoneNumber and user set
        // above.
        viewState = createInitialState();
    }

    /**
     * initial state is set based on the screen the verification flow started from.
     * adding, updating, pending sms code and plain verifying each have a different state
     */
    public final ViewState createInitialState() {
        // This default, number input while verifying, applies to every screenTag not named below.
        ViewState createdState = new ViewState(InputStep.NUMBER_INPUT_STATE, VerificationStep.NUMBER_VERIFYING);
        // For example, on the profile screen an empty stored number gives ADDING_NUMBER and a
        // stored number gives UPDATING_NUMBER.
        if (screenTag.equals("profile_modify_tag")) {
            if (TextUtils.isEmpty(phoneNumber)) {
                createdState.subState = VerificationStep.ADDING_NUMBER;
            } else {
                createdState.subState = VerificationStep.UPDATING_NUMBER;
            }
        } else if (screenTag.equals("reward_options_screen_tag") || screenTag.equals("my_rewards_screen_tag")) {
            // For rewards screens, only a user pending SMS changes the state; any other user keeps
            // the default.
            if (user != null && user.isUserPendingSms()) {
                //in pending state, skipping the number input step
                createdState.state = InputStep.CODE_INPUT_STATE;
                createdState.subState = VerificationStep.PENDING_SMS;
            }
        }
        return createdState;
    }

    @Override
    public void onInputChanged(String input) {
        // Empty input sends no request; it only sets the error code for the current step and shows
        // the error.
        if (input.isEmpty()) {
            updateErrorCode();
            view.showValidationError(true);
            return;
        }
        switch (viewState.state) {
            case NUMBER_INPUT_STATE:
                if (viewState.isAddingNumber() || viewState.isUpdatingNumber()) {
                    updateNumber(input);
                } else if (viewState.isVerifying()) {
                    submitNumberInput(input);
                }
                break;
            case CODE_INPUT_STATE:
                submitCodeInput(input);
                break;
        }
    }

    @Override
    public void refresh() {
        // Resets the list to the defaults, preselects a country, redraws the state and clears
        // loading.
        setGeoList(Defaults.geoList);
        showGeoList();
        view.showState(viewState);
        view.setLoading(false);
    }

    @Override
    public void onResend() {
        resendCode();
    }

    @Override
    public void onFinished() {
    }

    /**
     * The code sent earlier stays valid on the server, so a pending-SMS user just enters it.
     */
    @Override
    public void onPendingSmsState() {
    }

    @Override
    public void onEditNumber() {
        // Only the input step changes; subState is kept, so later number input follows the same
        // branch as before.
        viewState.state = InputStep.NUMBER_INPUT_STATE;
        setState(viewState);
        view.showValidationError(false);
    }

    public final void submitNumberInput(String number) {
        if (!isPhoneValid(number)) {
            //errorCode set in phone number validation
            return;
        }
        // The number must be stored first, because checkVerification reads the phoneNumber field
        // rather than a parameter.
        setPhoneNumber(number);
        checkVerification();
    }

    /**
     * Stores the number and its form prefixed with the selected country code.
     */
    public final void setPhoneNumber(String number) {
        this.phoneNumber = number;
        // For example, country code 44 and number 12345678 give +4412345678.
        formattedPhoneNumber = formatWithCountryCode(number);
    }

    public final void submitCodeInput(String code) {
        // Codes of three or fewer characters are rejected without a request.
        if (isCodeLengthValid(code)) {
            verifyCode(code);
        }
    }

    public void setState(ViewState verificationState) {
        viewState = verificationState;
        view.showState(viewState);
    }

    /**
     * Updates number for existing users (adding phone number for first time or changing phone number)
     */
    public final void updateNumber(String number) {
        if (!isPhoneValid(number)) {
            //errorCode set in phone number validation
            return;
        }
        // The number is stored before the request, so it stays set even if the server rejects the
        // update.
        setPhoneNumber(number);
        view.showValidationError(false);

        // The country code is sent as a string, built by concatenating it with an empty string,
        // together with the region code.
        apiClient.updatePhoneNumber(phoneNumber,
                selectedGeo.getCountryCode() + "",
                selectedGeo.getRegionCode(),
                responseObject -> {
                    // The response is cast to the expected type; any other type throws
                    // ClassCastException.
                    UserUpdatePhoneNumberResponse response = (UserUpdatePhoneNumberResponse) responseObject;
                    view.setLoading(false);
                    Logger2.log(TAG, "updatePhoneNumber:  " + response.getUser().toString());
                    // On success, analytics are tracked directly instead of through markVerified,
                    // so the router is not told.
                    if (response.isSuccess()) {
                        view.onNumberUpdated();
                        view.onUserUpdated(response.getUser());
                        view.close();
                        Analytics.track(AnalyticsEvent.PHONE_VERIFIED);
                    } else {
                        // The step is still number input, so the error code becomes 1.
                        updateErrorCode();
                        view.showValidationError(true);
                    }
                }, error -> {
                    view.showValidationError(true);
                    view.setLoading(false);
                });
    }

    /**
     * Sets the error code depending on the current input step, so the view can show a matching message
     */
    public final void updateErrorCode() {
        if (viewState.state.equals(InputStep.NUMBER_INPUT_STATE)) {
            errorCode = 1;
        } else {
            errorCode = 2;
        }
    }

    /**
     * Checks the verification status of the entered number
     */
    public final void checkVerification() {
        // Loading is shown and any earlier error is hidden before the request goes out.
        view.setLoading(true);
        view.showValidationError(false);

        apiClient.verifyPhoneNumber(phoneNumber,
                selectedGeo.getCountryCode() + "",
                selectedGeo.getRegionCode(),
                responseObject -> {
                    VerificationVerifyResponse response = (VerificationVerifyResponse) responseObject;
                    Logger2.log(TAG, "Server OnResponse - getVerificationStatus " + response.getUser().getVerificationStatus() + "send sms " + response.isSmsSent());
                    view.onUserUpdated(response.getUser());
                    Logger2.log(TAG, "verify:  " + response.getUser().toString());
                    if (response.isSmsSent()) {
                        // The server sent a code, so the screen switches to code input and keeps
                        // the current subState.
                        viewState.state = InputStep.CODE_INPUT_STATE;
                        setState(viewState);
                        view.setLoading(false);
                    } else {
                        // In the rewards flow, code entry still follows, and verifyCode tells the
                        // router of completion once the code is accepted.
                        if (isRewardsFlow) {
                            viewState.state = InputStep.CODE_INPUT_STATE;
                            setState(viewState);
                            // sendCode turns loading on, and the next line turns it off at once,
                            // before sendCode's own callback returns.
                            sendCode();
                            view.setLoading(false);
                        } else {
                            // No SMS was sent outside the rewards flow, so the number counts as
                            // verified: the router is told and the view closes.
                            markVerified();
                            view.onConfirmed();
                            view.close();
                        }
                    }
                },
                error -> {
                    Logger2.log(TAG, "Server onError");
                    view.showValidationError(true);
                    view.setLoading(false);
                });
    }

    /**
     * sends auth code via api
     */
    public void sendCode() {
        view.setLoading(true);
        // On success only the loading flag is cleared; the response itself is not read.
        apiClient.sendSmsCode(0, response -> {
            view.setLoading(false);
        }, error -> {
            view.showValidationError(true);
            view.setLoading(false);
        });
    }

    /**
     * Tries to resend code via api
     */
    public final void resendCode() {
        // Unlike sendCode, this call does not show loading, but its error path still clears it.
        apiClient.sendSmsCode(1, responseObject -> {
            VerificationSendSMSCodeResponse response = (VerificationSendSMSCodeResponse) responseObject;
            Logger2.log(TAG, "OnSuccess for resend code");
            if (response.isSuccess()) {
                // A successful response with canResend false starts a countdown from resendIn
                // seconds, for example 30 becomes 30000 ms. With canResend true, nothing happens.
                if (!response.getResendInfo().isCanResend()) {
                    view.onCodeResent();
                    view.startCountdown(TimeUnit.SECONDS.toMillis(response.getResendInfo().getResendIn()));
                }
            } else if (response.getResendInfo().getResendIn() > 0) {
                view.startCountdown(TimeUnit.SECONDS.toMillis(response.getResendInfo().getResendIn()));
                view.onCodeAvailableIn(response.getResendInfo().getResendIn());
            } else {
                view.onCodeLimitReached();
            }
        }, error -> {
            view.showValidationError(true);
            view.setLoading(false);
        });
    }

    /**
     * verify code
     */
    public final void verifyCode(String code) {
        view.setLoading(true);
        view.showValidationError(false);

        // On success, the view is updated and closed before markVerified tells the router.
        apiClient.verifySmsCode(code, responseObject -> {
            VerificationVerifySMSCodeResponse response = (VerificationVerifySMSCodeResponse) responseObject;
            view.setLoading(false);
            if (response.isSuccess()) {
                view.onUserUpdated(response.getUser());
                view.onConfirmed();
                view.close();
                markVerified();
                Logger2.log(TAG, "onVerified");
            }
            else{
                // The step is code input here, so the error code becomes 2.
                updateErrorCode();
                view.showValidationError(true);
            }
        }, error -> {
            Logger2.log(TAG, "Server onError");
            view.showValidationError(true);
            view.setLoading(false);
        });
    }

    /**
     * Reached from checkVerification outside the rewards flow and from a successful verifyCode.
     */
    public final void markVerified() {
        router.onVerificationComplete();
        Analytics.track(AnalyticsEvent.PHONE_VERIFIED);
    }

    @Override
    public void selectGeo(int index) {
        // index must be within geoList, or get throws IndexOutOfBoundsException; a Geo equal to
        // the current one is not reassigned.
        Geo selected = (Geo) geoList.get(index);
        if (!this.selectedGeo.equals(selected)) {
            this.selectedGeo = selected;
        }
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    public final String formatWithCountryCode(String phone) {
        // The country code and number are joined with no separator.
        return "+" + selectedGeo.getCountryCode() + phone;
    }

    @Override
    public String getFormattedNumber() {
        return formattedPhoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public void setGeoList(ArrayList list) {
        // A null list is ignored, and the previous list is kept.
        if (list != null) {
            this.geoList = list;
        }
    }

    @Override
    public void showGeoList() {
        // With no countries there is nothing to show, so the view is not called.
        if (geoList == null || geoList.isEmpty()) {
            return;
        }
        int index = findRegionIndex(defaultCountryIso);
        // When no region matches, the first country is preselected.
        if (index == -1) {
            index = 0;
        }
        view.showCountries(geoList, index);
    }

    /**
     * finds user default iso code.  phoneIsoCode will be used as default iso code unless it isn't set,
     * then the user's country is used
     */
    public final String getDefaultIsoCode() {
        // Needs a non-null user; the constructor calls this only when user is set.
        return TextUtils.isEmpty(user.getPhoneIsoCode()) ? user.getCountry() : user.getPhoneIsoCode();
    }

    /**
     * Finds the index of the user's current region within the geo list for display as the default geo selection in the dropdown.
     *
     * @return the index, or -1 if not found
     */
    public final int findRegionIndex(String regionCode) {
        for (int i = 0; i < geoList.size(); i++) {
            Geo curr = (Geo) geoList.get(i);
            // Exact, case-sensitive match; the first matching entry wins.
            if (curr.getRegionCode().equals(regionCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * will set the errorcode and show error if code length is not long enough
     */
    public final boolean isCodeLengthValid(String code) {
        // For example, 123 fails and 1234 passes; a failure sets errorCode to 2.
        boolean isCodeValid = code.length() > 3;
        if (isCodeValid) {
            view.showValidationError(false);
        } else {
            errorCode = 2;
            view.showValidationError(true);
        }
        return isCodeValid;
    }

    /**
     * Validates the phone number and will show error if number is not valid
     *
     * @return True if valid
     */
    public final boolean isPhoneValid(String number) {
        // All three must hold: non-empty, matched by the Android Patterns.PHONE pattern, and
        // longer than five characters counted on the raw string, so 12345 fails whatever it
        // matches.
        boolean valid = !number.isEmpty() &&
                Patterns.PHONE.matcher(number).matches()
                && number.length() > 5;

        if (!valid) {
            errorCode = 1;
            view.showValidationError(true);
        }

        return valid;
    }
}

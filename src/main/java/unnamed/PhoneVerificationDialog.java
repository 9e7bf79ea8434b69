/*
 * Shows the phone verification dialog and acts as the view for PhoneVerificationPresenter:
 * onCreateView binds the widgets, builds the presenter with a router and the screen tag from the
 * arguments, and asks it to refresh. The presenter then drives the dialog through showState,
 * showCountries, showValidationError, setLoading, startCountdown and the toast and
 * temporary-message callbacks. Taps on the spinner, submit, resend and the edit link are forwarded
 * back to it. Many callbacks can arrive after the dialog is detached, so they check
 * isFragmentUsable or null widgets, and onDestroy cancels both timers and tells the presenter it
 * has finished.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.User;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * Phone verification dialog
 *
 */

public class PhoneVerificationDialog extends BaseDialogFragment implements PhoneVerificationView {
    /**
     * Widget fields stay null until onCreateView binds them; the null-checking setters below do
     * nothing on calls made before that.
     */
    public TextInputLayout numberLayout;
    public EditText numberInput;
    public Button submitButton;
    public Spinner countrySpinner;
    public LinearLayout countryCodeContainer;
    public ProgressBar loadingIndicator;
    public TextView resendButton;
    public TextView messageView;
    public TextView communicationView;
    public TextView titleView;
    /**
     * Created lazily by showTemporaryMessage and reused for every hide task; cancelled and cleared
     * in onDestroy.
     */
    public Timer pollTimer;
    /**
     * Holds the timer started by the latest startCountdown call; cancelled in onDestroy.
     */
    public CountDownTimer countdownTimer;
    public PhoneVerificationPresenter presenter;

    /**
     * Get PhoneVerificationDialog instance
     *
     * @return PhoneVerificationDialog instance
     */
    public static PhoneVerificationDialog newInstance() {
        // An empty bundle is still set, so getArguments is non-null and the screen tag falls back
        // to an empty string in onCreateView.
        PhoneVerificationDialog phoneVerificationDialog = new PhoneVerificationDialog();
        Bundle bundle = new Bundle();
        phoneVerificationDialog.setArguments(bundle);

        return phoneVerificationDialog;
    }

    public static PhoneVerificationDialog newInstanceWithScreen(String screen) {
        PhoneVerificationDialog phoneVerificationDialog = new PhoneVerificationDialog();
        Bundle bundle = new Bundle();
        // Read back in onCreateView with getString under the same key.
        bundle.putSerializable("screen_tag", screen);
        phoneVerificationDialog.setArguments(bundle);

        return phoneVerificationDialog;
    }

    /**
     * Prefers the router held by a MainActivity host; any other host, or a MainActivity returning
     * null, gets a new router built on the current activity.
     */
    private PhoneVerificationRouter resolveDependencies() {
        final PhoneVerificationRouter router;

        if (getActivity() instanceof MainActivity) {
            router = ((MainActivity) getActivity()).getPhoneVerificationRouter();
        } else {
            router = null;
        }

        return router != null ? router : new PhoneVerificationRouter(getActivity());
    }

    @Override
    public void startCountdown(long availableAtSec) {
        // Does nothing before onCreateView has bound the resend view.
        if (resendButton == null) return;

        resendButton.setVisibility(View.VISIBLE);
        setResendEnabled(false);

        // The argument is CountDownTimer's total duration in milliseconds, with a tick each
        // second; each tick writes the remaining whole seconds on the resend view, so 4500 ms left
        // shows 4.
        countdownTimer = new CountDownTimer(availableAtSec, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setCountdownLabel(PhoneVerificationDialog.this, String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                // The timer can finish after the dialog is detached, so the resend view is
                // re-enabled and relabelled only while the dialog is still usable.
                if (isUsable(PhoneVerificationDialog.this)) {
                    setResendEnabled(true);
                    setCountdownLabel(PhoneVerificationDialog.this, getResources().getString(R.string.verification_dialog_code_state_resend));
                }
            }

        }.start();
    }

    /**
     * These static accessors give the anonymous classes here and HideMessageTask access to the
     * dialog's state.
     */
    public static boolean isUsable(final PhoneVerificationDialog dialog) {
        return dialog.isFragmentUsable();
    }

    public static void setCountdownLabel(PhoneVerificationDialog dialog, final String value) {
        dialog.setCountdownText(value);
    }

    public static PhoneVerificationPresenter getPresenter(PhoneVerificationDialog dialog) {
        return dialog.presenter;
    }

    public static TextView getCommunicationView(PhoneVerificationDialog dialog) {
        return dialog.communicationView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Window features must be requested before content is set, which is why the window is
            // adjusted here on the freshly created dialog.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(10);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View dialogView = inflater.inflate(R.layout.dialog_phone_verification, container);

        numberLayout = dialogView.findViewById(R.id.input_layout_number);
        numberInput = dialogView.findViewById(R.id.input_number);
        submitButton = dialogView.findViewById(R.id.submit);
        countrySpinner = dialogView.findViewById(R.id.country_spinner);
        countryCodeContainer = dialogView.findViewById(R.id.country_code_container);
        loadingIndicator = dialogView.findViewById(R.id.loading_indicator);
        resendButton = dialogView.findViewById(R.id.resend_code_btn);
        messageView = dialogView.findViewById(R.id.message);
        communicationView = dialogView.findViewById(R.id.communication_message);
        titleView = dialogView.findViewById(R.id.title);

        // Widgets are bound above, before the presenter is built, because refresh may call back
        // into showState or showCountries, and showCountries uses the spinner without a null
        // check.
        final PhoneVerificationRouter router = resolveDependencies();
        final String screenTag = (getArguments() != null && getArguments().getString("screen_tag") != null) ? getArguments().getString("screen_tag") : "";
        // setPresenter casts the new presenter and stores it again, so the field ends up holding
        // the same object either way.
        setPresenter(this.presenter = new PhoneVerificationPresenter(PhoneVerificationDialog.this, router, new Gson(), screenTag));
        presenter.refresh();

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // Reports the chosen country's index to the presenter.
                getPresenter(PhoneVerificationDialog.this).selectGeo(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        resendButton.setOnClickListener(view -> presenter.onResend());

        // Submit sends the trimmed input text, which is a phone number or a code depending on the
        // state shown.
        submitButton.setOnClickListener(v -> presenter.onInputChanged(numberInput.getText().toString().trim()));

        return dialogView;
    }

    @Override
    public void showState(PhoneVerificationPresenter.ViewState viewState) {
        // Each state change hides the loading indicator, empties and unfocuses the input, then
        // applies that state's texts and visibility.
        if (isFragmentUsable()) {
            AppUtils.setAdjustResizeInput(getActivity());
            setLoading(false);

            numberInput.getText().clear();
            numberInput.clearFocus();

            switch (viewState.state) {
                case NUMBER_INPUT_STATE:
                    setResendVisibility(View.GONE);
                    setCountryContainerVisibility(View.VISIBLE);
                    numberLayout.setHint(getResources().getString(R.string.verification_dialog_num_state_placeholder));
                    // Adding a number leaves the input empty; updating or verifying prefills it
                    // with the presenter's current number.
                    if (viewState.isAddingNumber()) {
                        setTitleText(getResources().getString(R.string.verification_dialog_add_num_state_title));
                        setMessageText(getResources().getString(R.string.verification_dialog_add_num_state_msg));
                        setSubmitText(getResources().getString(R.string.verification_dialog_add_num_state_btn));
                    } else if (viewState.isUpdatingNumber()) {
                        setTitleText(getResources().getString(R.string.verification_dialog_edit_num_state_title));
                        setMessageText(getResources().getString(R.string.verification_dialog_edit_num_state_msg));
                        numberInput.setText(presenter.getPhoneNumber());
                        setSubmitText(getResources().getString(R.string.verification_dialog_edit_number_btn));
                    } else if (viewState.isVerifying()) {
                        setTitleText(getResources().getString(R.string.verification_dialog_verify_num_state_title));
                        setMessageText(getResources().getString(R.string.verification_dialog_verify_num_state_msg));
                        numberInput.setText(presenter.getPhoneNumber());
                        setSubmitText(getResources().getString(R.string.verification_dialog_verify_num_state_btn));
                    }
                    break;
                case CODE_INPUT_STATE:
                    setCountryContainerVisibility(View.GONE);
                    setResendVisibility(View.VISIBLE);
                    // The flag passed is the negation of isPendingSms: a state not pending an SMS
                    // gets the message with the clickable edit link, a pending one gets the plain
                    // pending-SMS message and, below, its own title.
                    setCodeStateMessage(!viewState.isPendingSms());
                    numberLayout.setHint(getResources().getString(R.string.verification_dialog_code_state_placeholder));
                    setSubmitText(getResources().getString(R.string.verification_dialog_code_state_btn));
                    if (viewState.isPendingSms()) {
                        setTitleText(getResources().getString(R.string.verification_dialog_pending_sms_code_state_title));
                        // Only the pending case sets a title here; otherwise the title from the
                        // previous state stays.
                        presenter.onPendingSmsState();
                    }
                    break;
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The visibility swap is posted to the UI thread and skipped if there is no activity or
        // the widgets are not bound yet.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (loadingIndicator == null || submitButton == null) return;

                if (loading) {
                    if (getActivity() != null) {
                        AppUtils.setAdjustResizeInput(getActivity());
                    }
                    loadingIndicator.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.INVISIBLE);
                } else {
                    loadingIndicator.setVisibility(View.INVISIBLE);
                    submitButton.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public final void setSubmitText(String text) {
        if (submitButton != null) {
            submitButton.setText(text);
        }
    }

    private void setMessageText(String text) {
        if (messageView != null) {
            messageView.setText(text);
        }
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * Enabled draws the resend view in colorPurple1 and accepts taps; disabled draws it in
     * gray_color and ignores them.
     */
    public void setResendEnabled(boolean enabled) {
        if (getActivity() != null && resendButton != null) {
            if (enabled) {
                resendButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPurple1));
                resendButton.setEnabled(true);
            } else {
                resendButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_color));
                resendButton.setEnabled(false);
            }
        }
    }

    public final void setCountdownText(String text) {
        if (resendButton != null) {
            resendButton.setText(text);
        }
    }

    public final void setCountryContainerVisibility(int visibility) {
        if (countryCodeContainer != null) {
            countryCodeContainer.setVisibility(visibility);
        }
    }

    public final void setResendVisibility(int visibility) {
        if (resendButton != null) {
            resendButton.setVisibility(visibility);
        }
    }

    @Override
    public void onNumberUpdated() {
        if (isFragmentUsable()) {
            showToast(4, getResources().getString(R.string.verification_number_updated_toast));
        }
    }

    @Override
    public void onUserUpdated(User user) {
        if (user != null) {
            AppData.getInstance().updateUser(user);
        }
    }

    @Override
    public void showCountries(ArrayList countries, int startPosition) {
        RegionSpinnerAdapter regionSpinnerAdapter = new RegionSpinnerAdapter(getActivity(), countries, RegionSpinnerAdapter.DEFAULT_STYLE);
        countrySpinner.setAdapter(regionSpinnerAdapter);
        countrySpinner.setSelection(startPosition);
    }

    @Override
    public void showValidationError(final boolean show) {
        if (isFragmentUsable()) {
            String invalidInputMessage = "";
            if (show) {
                Resources resources = getResources();
                // The message is chosen from the presenter's error code: 1 for an invalid number,
                // 2 for an invalid code, anything else the standard validation message.
                switch (presenter.getErrorCode()) {
                    case 1:
                        invalidInputMessage = resources.getString(R.string.verification_invalid_number);
                        break;
                    case 2:
                        invalidInputMessage = resources.getString(R.string.verification_invalid_code);
                        break;
                    default:
                        invalidInputMessage = resources.getString(R.string.verification_standard_input_validation_msg);
                        break;
                }
            }

            // Resources are read before posting, and only the finished string goes into the
            // UI-thread lambda.
            final String finalInvalidInputMessage = invalidInputMessage;
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {

                    if (numberLayout == null) return;

                    if (show) {
                        numberLayout.setErrorEnabled(true);
                        numberLayout.setError(finalInvalidInputMessage);
                    } else {
                        // Hiding clears the error text before disabling the error slot.
                        numberLayout.setError(null);
                        numberLayout.setErrorEnabled(false);
                    }

                });
            }
        }
    }

    /**
     * True only while the dialog has an activity, is added and is not detached; callbacks use it
     * to skip UI work after dismissal.
     */
    public final boolean isFragmentUsable() {
        return getActivity() != null && !isDetached() && isAdded();
    }

    public void setCodeStateMessage(boolean isPendingSms) {
        if (!isFragmentUsable()) return;

        if (isPendingSms) {
            // The formatted text must contain a [ after its first character and a ] after that, or
            // the deletions or setSpan below throw. Example: raw ab [cd] e has [ at 3; deleting it
            // gives ab cd] e, whose ] is at 5; deleting that gives ab cd e, and the span covers 2
            // to 5, the bracketed text plus the character before it.
            String rawMessage = String.format(getResources().getString(R.string.verification_dialog_code_state_msg), presenter.getFormattedNumber());
            final int spanIndex = rawMessage.indexOf("[");
            StringBuilder strBuilder = new StringBuilder(rawMessage);
            strBuilder.deleteCharAt(spanIndex);
            int endIndex = strBuilder.indexOf("]");
            strBuilder.deleteCharAt(endIndex);
            final String message = strBuilder.toString();

            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            // The SPANNABLE buffer type makes getText return a Spannable, which the cast below
            // needs; the movement method lets the span receive taps.
            messageView.setText(message, TextView.BufferType.SPANNABLE);

            Spannable spannable = (Spannable) messageView.getText();
            ClickableSpan editLink = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    getPresenter(PhoneVerificationDialog.this).onEditNumber();
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(false);
                }
            };
            spannable.setSpan(editLink, spanIndex - 1, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String message = String.format(getResources().getString(R.string.verification_dialog_pending_sms_code_state_msg), presenter.getFormattedNumber());
            messageView.setText(message);
        }
    }

    public void setPresenter(PhoneVerificationPresenterContract presenter) {
        // Accepts the contract type but casts to PhoneVerificationPresenter, so any other
        // implementation throws ClassCastException.
        this.presenter = (PhoneVerificationPresenter) presenter;
    }

    @Override
    public void close() {
        // Allows dismissal even after the host's state has been saved, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onConfirmed() {
        if (isFragmentUsable()) {
            showToast(4, getResources().getString(R.string.verification_confirmation_toast));
        }
    }

    @Override
    public void onCodeResent() {
        if (isFragmentUsable()) {
            showTemporaryMessage(getResources().getString(R.string.verification_code_resent));
        }
    }

    @Override
    public void onCodeAvailableIn(long waitTimeSec) {
        if (isFragmentUsable()) {
            String rawMessage = getResources().getString(R.string.verification_code_available_in);
            // The resource's [time] placeholder is replaced with the wait in seconds, so a wait of
            // 30 appears as 30 in the message.
            showTemporaryMessage(rawMessage.replace("[time]", String.valueOf(waitTimeSec)));
        }
    }

    @Override
    public void onCodeLimitReached() {
        if (isFragmentUsable()) {
            showTemporaryMessage(getResources().getString(R.string.verification_code_limit_reached));
        }
    }

    /**
     * Does nothing before the view is bound. Each call schedules its own HideMessageTask five
     * seconds later on the timer's background thread, which is why that task posts its change to
     * the UI thread.
     */
    public final void showTemporaryMessage(final String message) {
        if (communicationView != null) {
            communicationView.setText(message);
            communicationView.setVisibility(View.VISIBLE);

            if (pollTimer == null) {
                pollTimer = new Timer();
            }

            pollTimer.schedule(new HideMessageTask(this), 5000L);
        }
    }

    public final void showToast(final int length, final String message) {
        if (isFragmentUsable()) {
            getActivity().runOnUiThread(() -> {
                // Lengths 4 and 1 both show the same toast; any other value shows nothing.
                if (length == 4)
                    ToastPresenter.showToast(getActivity(), message);
                else if (length == 1)
                    ToastPresenter.showToast(getActivity(), message);
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer drops any hide task still scheduled, and cancelling the countdown
        // stops its ticks; both fields are then cleared.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        // The presenter is told last, after both timers are stopped.
        presenter.onFinished();
    }
}

/*
 * A Robolectric test that takes a new user from sign-up through phone verification to redeeming
 * gift-card rewards until the coins run out, then checks the Status list and a reward's details.
 * Requests go to TestBackend, and each step waits on TestBackend.await until the screen or the
 * AppData user reflects the answer. Analytics events are gathered by subscribing a list during the
 * steps that raise them. The static dialog and submit helpers are shared with ProfileTest.
 */
package com.melrolor.rewardscore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.TestBackend;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.RewardDetailsActivity;
import com.melrolor.rewardscore.activity.RewardOptionsActivity;
import com.melrolor.rewardscore.models.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;

@RunWith(RobolectricTestRunner.class)
public class PayoutTest {

    /**
     * Idles the main looper first so pending fragment transactions are committed before the lookup
     * by tag, and returns null when no fragment has that tag.
     */
    static DialogFragment dialog(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Types into the dialog's number field, presses submit and waits for the loading indicator to
     * leave, so callers can read the outcome right away.
     */
    static void submit(View dialog, String input) throws InterruptedException {
        ((EditText) dialog.findViewById(R.id.input_number)).setText(input);
        dialog.findViewById(R.id.submit).performClick();
        TestBackend.await(() -> dialog.findViewById(R.id.loading_indicator).getVisibility() != View.VISIBLE);
    }

    @Test
    public void verifiedUserRedeemsRewardsUntilTheBalanceRunsOut() throws Exception {
        String email = Steps.newEmail();
        // The referral code returned at sign-in lets the two friends below join under this user.
        String code = TestBackend.signIn(email, "Pat").get("referral_code").getAsString();
        Steps.friendJoins("Ann", code);
        Steps.friendJoins("Bob", code);
        MainActivity main = Steps.main();
        // The two referrals bring the balance to 100 coins before any redemption.
        assertEquals(100, AppData.getInstance().getUser().getCoinsBalance(), 0);
        main.findViewById(R.id.action_rewards).performClick();
        TestBackend.await(() -> Steps.texts(main.rewardsFragment.getView(), R.id.textViewTitle).size() >= 2);
        assertEquals(List.of("PayPal", "Gift card"), Steps.texts(main.rewardsFragment.getView(), R.id.textViewTitle));
        Steps.clickRow(main.rewardsFragment.getView(), "Gift card");
        Intent opened = shadowOf(main).getNextStartedActivity();
        RewardOptionsActivity options = Robolectric.buildActivity(RewardOptionsActivity.class, opened).setup().visible().get();
        View list = options.redeemRecyclerView;
        // The gift card offers three reward options.
        assertEquals(3, Steps.texts(list, R.id.textViewCoinsAmount).size());

        // Not yet verified: picking a reward opens phone verification; a wrong SMS code is refused.
        Steps.clickRow(list, Steps.texts(list, R.id.textViewCoinsAmount).get(0));
        assertNotNull(dialog(options, "PhoneVerificationDialog"));
        View verify = dialog(options, "PhoneVerificationDialog").getView();
        submit(verify, "5551234567");
        // smsCodeFor reads the code the backend issued for this email.
        String sms = TestBackend.get().smsCodeFor(email);
        assertNotNull(sms);
        // A wrong code that can never match: if the real code is 000000, 111111 is sent instead.
        submit(verify, sms.equals("000000") ? "111111" : "000000");
        assertNotNull(((TextInputLayout) verify.findViewById(R.id.input_layout_number)).getError());
        assertFalse(AppData.getInstance().getUser().isUserVerified());
        List<Object> events = new ArrayList<>();
        // Subscribed just before the right code is sent, so the PHONE_VERIFIED event is captured.
        Analytics.subscribe(events, AnalyticsEvent.class, events::add);
        submit(verify, sms);
        assertTrue(AppData.getInstance().getUser().isUserVerified());
        assertTrue(events.contains(AnalyticsEvent.PHONE_VERIFIED));

        // Verified: confirm, POST the payout, the balance falls and the success dialog shows.
        for (int i = 0; i < 2; i++) {
            Steps.clickRow(list, Steps.texts(list, R.id.textViewCoinsAmount).get(0));
            AlertDialog confirm = (AlertDialog) dialog(options, "PayoutConfirmDialog").getDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Trace: when i is 0 the balance should fall from 100 to 50, and when i is 1 it should
            // fall to 0.
            double expected = 50 - 50 * i;
            TestBackend.await(() -> AppData.getInstance().getUser().getCoinsBalance() == expected);
            assertNotNull(dialog(options, "PayoutSuccess"));
            // Dismissed so the next lookup finds the dialog of the next redemption.
            dialog(options, "PayoutSuccess").dismiss();
        }
        assertTrue(events.contains(AnalyticsEvent.PAYOUT_REQUESTED));
        Analytics.unsubscribe(events);
        // Reset so the await below only sees the toast from this refused payout.
        ShadowToast.reset();
        Steps.clickRow(list, Steps.texts(list, R.id.textViewCoinsAmount).get(1));
        ((AlertDialog) dialog(options, "PayoutConfirmDialog").getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You don't have enough coins for this reward.", ShadowToast.getTextOfLatestToast());
        // A refused payout leaves the balance at 0.
        assertEquals(0, AppData.getInstance().getUser().getCoinsBalance(), 0);

        // Both requests are listed under Status; one opens its details and the instructions.
        main.findViewById(R.id.action_status).performClick();
        View status = main.statusFragment.getView();
        // Both gift card payouts are listed, which shows the refused one was never recorded.
        TestBackend.await(() -> Steps.texts(status, R.id.textViewTitle).size() == 2);
        Steps.clickRow(status, "Gift card");
        RewardDetailsActivity details = Robolectric.buildActivity(RewardDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        assertEquals("Your Gift card code is ready.", ((TextView) details.findViewById(R.id.rewardMessageTextView)).getText().toString());
        details.instructionsTextView.performClick();
        // The instructions dialog is tagged with the activity's name.
        AlertDialog instructions = (AlertDialog) dialog(details, "RewardDetailsActivity").getDialog();
        assertEquals("Enter the code at checkout on shop.example.",
                ((TextView) instructions.findViewById(android.R.id.message)).getText().toString());
    }
}

/*
 * A Robolectric test of the profile screen that edits the PayPal email through a text-input
 * dialog, then adds a phone number and verifies it in PhoneVerificationDialog. It reuses
 * PayoutTest's dialog and submit helpers for the phone dialog, and answer handles the plain
 * AlertDialog. Partway through, the test changes remote config on the ConfigManager singleton, so
 * the @After method sets the phone flag back on for the tests that follow in the same process.
 */
package com.melrolor.rewardscore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.TestBackend;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.ProfileDetailsActivity;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Types into the field of the dialog on top and presses OK. */
    static void answer(String text) {
        // Works on whatever dialog was shown last and types into the EditText that Steps.find
        // returns from its decor view, then idles so the click's posted work has run.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) Steps.find(dialog.getWindow().getDecorView(), EditText.class);
        input.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileUpdatesThePaypalEmailAndThePhone() throws Exception {
        String email = Steps.newEmail();
        TestBackend.signIn(email, "Roy");
        MainActivity main = Steps.main();
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        ProfileDetailsActivity profile = Robolectric.buildActivity(ProfileDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        assertEquals(email, text(profile, R.id.tv_email));

        profile.findViewById(R.id.textViewAddEmail).performClick();
        // An empty address is refused with a toast before any request is made.
        answer("");
        assertEquals("Please enter a valid e-mail address.", ShadowToast.getTextOfLatestToast());
        // Reset so the await below waits for the toast of the saved address, not for the old
        // error.
        ShadowToast.reset();
        profile.findViewById(R.id.textViewAddEmail).performClick();
        answer("roy@pay.example");
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("roy@pay.example", text(profile, R.id.textViewAddEmail));
        assertEquals("roy@pay.example", AppData.getInstance().getUser().getPaypalEmail());

        // Adding a number stores it without an SMS; the phone row shows it and the caller is told.
        profile.findViewById(R.id.textViewPhoneNumber).performClick();
        View add = PayoutTest.dialog(profile, "PhoneVerificationDialog").getView();
        // The phone dialog switches the activity's window to adjust-resize, and the mask keeps
        // only the adjust bits of softInputMode.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                profile.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
        // Two digits are too short and leave an error on the input layout.
        PayoutTest.submit(add, "12");
        assertNotNull(((TextInputLayout) add.findViewById(R.id.input_layout_number)).getError());
        PayoutTest.submit(add, "5550001111");
        TestBackend.await(() -> PayoutTest.dialog(profile, "PhoneVerificationDialog") == null);
        // The saved number is shown with the "+1 " prefix.
        assertEquals("+1 5550001111", text(profile, R.id.textViewPhoneNumber));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.phoneNumberEditBtn).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        // The result intent carries 3 under phone_verification_key.
        assertEquals(3, shadowOf(profile).getResultIntent().getIntExtra("phone_verification_key", 0));

        // With the phone row's flag off, as by default, the status still follows the user.
        ConfigManager.getInstance().applyRemoteConfig(new RemoteConfig(new JSONObject().put("phone_verification_enabled", false)));

        // Verifying sends an SMS; an early resend is refused, the code verifies the user.
        profile.findViewById(R.id.textViewUserVerify).performClick();
        // The verify row opens the same PhoneVerificationDialog, this time in its SMS mode.
        View verify = PayoutTest.dialog(profile, "PhoneVerificationDialog").getView();
        PayoutTest.submit(verify, "5550001111");
        // A resend right after the first code was sent is refused, which shows up as an input
        // error.
        verify.findViewById(R.id.resend_code_btn).performClick();
        TestBackend.await(() -> ((TextInputLayout) verify.findViewById(R.id.input_layout_number)).getError() != null);
        PayoutTest.submit(verify, TestBackend.get().smsCodeFor(email));
        TestBackend.await(() -> AppData.getInstance().getUser().isUserVerified());
        // Idles so the row's text has been updated by the time it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(profile.getString(R.string.user_verified), text(profile, R.id.textViewUserVerify));
        assertNull(PayoutTest.dialog(profile, "PhoneVerificationDialog"));
    }

    @After
    public void phoneRowBack() throws Exception {
        ConfigManager.getInstance().applyRemoteConfig(new RemoteConfig(new JSONObject().put("phone_verification_enabled", true)));
    }
}

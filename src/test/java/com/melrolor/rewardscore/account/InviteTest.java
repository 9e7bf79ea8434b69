package com.melrolor.rewardscore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.TestBackend;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.IdRes;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void inviteShowsCopiesAndSharesTheReferralCode() throws Exception {
        String code = TestBackend.signIn(Steps.newEmail(), "Ivy").get("referral_code").getAsString();
        Steps.friendJoins("Ann", code);
        Steps.friendJoins("Bob", code);
        MainActivity main = Steps.main();
        main.findViewById(R.id.action_invite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View invite = main.inviteFragment.getView();
        assertEquals(code, ((TextView) invite.findViewById(IdRes.textViewReferralCode)).getText().toString());
        assertEquals("Referred Friends: 2", ((TextView) invite.findViewById(IdRes.textViewReferredFriendsCount)).getText().toString());

        invite.findViewById(IdRes.referralCodeLayout).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        String[][] targets = {{"twitter", "com.twitter.android"}, {"whatsapp", "com.whatsapp"}, {"messenger", "com.facebook.orca"}};
        for (String[] target : targets) {
            invite.findViewById(main.getResources().getIdentifier(target[0], "id", main.getPackageName())).performClick();
            Intent sent = shadowOf(main).getNextStartedActivity();
            assertEquals(target[1], sent.getPackage());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(code));
        }
        String[][] videos = {{"tiktok_button", "com.zhiliaoapp.musically"}, {"facebook_button", "com.facebook.katana"}};
        for (String[] target : videos) {
            invite.findViewById(main.getResources().getIdentifier(target[0], "id", main.getPackageName())).performClick();
            Intent sent = shadowOf(main).getNextStartedActivity();
            assertEquals(target[1], sent.getPackage());
            assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("sample.mp4"));
        }
        invite.findViewById(IdRes.other).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(code));

        // "View referred friends" opens the Invite page's list of the friends who joined.
        View host = main.inviteFragment.getParentFragment().getView();
        invite.findViewById(IdRes.textViewViewReferredFriends).performClick();
        TestBackend.await(() -> Steps.texts(host, IdRes.textViewEarningUserName).size() == 2);
        assertEquals(List.of("Ann", "Bob"), Steps.texts(host, IdRes.textViewEarningUserName));
    }

    @Test
    public void restrictedInviteShowsTheCountdownThenTheCodeAndTheFaq() throws Exception {
        String email = Steps.newEmail();
        String code = TestBackend.signIn(email, "Ted").get("referral_code").getAsString();
        TestBackend.get().restrict(email, "invite_disabled", 90, "Invites paused", "Too many invites today.");
        MainActivity main = Steps.main();
        main.findViewById(R.id.action_invite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View invite = main.inviteFragment.getView();
        assertEquals(View.VISIBLE, invite.findViewById(IdRes.featureRestrictionLayout).getVisibility());
        assertEquals(View.GONE, invite.findViewById(IdRes.inviteButtonLayout).getVisibility());
        assertEquals("Invites paused", ((TextView) invite.findViewById(IdRes.restrictionTitle)).getText().toString());
        String left = ((TextView) invite.findViewById(IdRes.restrictionExpiresAtTime)).getText().toString();
        assertTrue(left.matches("Invites open again in 1m \\d+s "));

        // The clock reaches the end (the stored server offset moves it on): the invite card returns.
        SharedPreferenceManager.setLastSyncTime(-95_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, invite.findViewById(IdRes.featureRestrictionLayout).getVisibility());
        assertEquals(View.VISIBLE, invite.findViewById(IdRes.inviteButtonLayout).getVisibility());
        assertEquals(code, ((TextView) invite.findViewById(IdRes.textViewReferralCode)).getText().toString());

        invite.findViewById(IdRes.textViewDisclaimer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View faq = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FAQBottomSheetDialog")).getDialog().getWindow().getDecorView();
        assertEquals(List.of("FAQ", "How does inviting friends work?", "Why should I invite friends?",
                "Why didn't I get my referral reward?"), Steps.texts(faq, View.NO_ID));

        // Once the backend lifts it, the next start shows the invite code.
        TestBackend.get().lift(email, "invite_disabled");
        main = Steps.main();
        main.findViewById(R.id.action_invite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        invite = main.inviteFragment.getView();
        assertEquals(View.VISIBLE, invite.findViewById(IdRes.inviteButtonLayout).getVisibility());
        assertEquals(code, ((TextView) invite.findViewById(IdRes.textViewReferralCode)).getText().toString());
    }
}

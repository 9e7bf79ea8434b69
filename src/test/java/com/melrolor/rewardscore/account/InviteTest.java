/*
 * Drives the invite flow end to end against the backend server. Each test signs up a fresh
 * account, sets up referred friends or restrictions, opens MainActivity's invite tab and checks
 * views, the clipboard and started intents. The first test covers copying and sharing the code,
 * the second the paged referred-friends list and the earnings row, and the third a timed
 * restriction that runs out, its FAQ sheet and lifting it on the server.
 */
package com.melrolor.rewardscore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.TestBackend;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.MyEarningActivity;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.AppData;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ReferralsAdapter;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void inviteShowsCopiesAndSharesTheReferralCode() throws Exception {
        // signIn stores the token before MainActivity is built, so the app starts signed in; the
        // returned user carries the referral code.
        String code = TestBackend.signIn(Steps.newEmail(), "Ivy").get("referral_code").getAsString();
        // Two friends join with the code, so the count text reads 2.
        Steps.friendJoins("Ann", code);
        Steps.friendJoins("Bob", code);
        MainActivity main = Steps.main();
        main.findViewById(R.id.action_invite).performClick();
        // Idling runs the fragment transaction, so inviteFragment has a view.
        shadowOf(Looper.getMainLooper()).idle();
        View invite = main.inviteFragment.getView();
        assertEquals(code, ((TextView) invite.findViewById(R.id.textViewReferralCode)).getText().toString());
        assertEquals("Referred Friends: 2", ((TextView) invite.findViewById(R.id.textViewReferredFriendsCount)).getText().toString());

        // Tapping the code layout copies it, and the clipboard's first item must equal the code
        // exactly.
        invite.findViewById(R.id.referralCodeLayout).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Each pair is a view id name and the package its share intent must target; ids are looked
        // up by name at run time.
        String[][] targets = {{"twitter", "com.twitter.android"}, {"whatsapp", "com.whatsapp"}, {"messenger", "com.facebook.orca"}};
        for (String[] target : targets) {
            invite.findViewById(main.getResources().getIdentifier(target[0], "id", main.getPackageName())).performClick();
            // getNextStartedActivity consumes the intent, so each tap is checked against its own
            // intent.
            Intent sent = shadowOf(main).getNextStartedActivity();
            assertEquals(target[1], sent.getPackage());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(code));
        }
        // These two targets share a video stream, checked by the stream URI ending in sample.mp4,
        // not by text.
        String[][] videos = {{"tiktok_button", "com.zhiliaoapp.musically"}, {"facebook_button", "com.facebook.katana"}};
        for (String[] target : videos) {
            invite.findViewById(main.getResources().getIdentifier(target[0], "id", main.getPackageName())).performClick();
            Intent sent = shadowOf(main).getNextStartedActivity();
            assertEquals(target[1], sent.getPackage());
            assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("sample.mp4"));
        }
        invite.findViewById(R.id.other).performClick();
        // The other button wraps the text share in a system chooser; the code sits in the inner
        // intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(code));

        // "View referred friends" opens the Invite page's list of the friends who joined.
        View host = main.inviteFragment.getParentFragment().getView();
        invite.findViewById(R.id.textViewViewReferredFriends).performClick();
        // The list loads from the server after the tap, so the test waits until both names appear.
        TestBackend.await(() -> Steps.texts(host, R.id.textViewEarningUserName).size() == 2);
        // Expects the names in join order.
        assertEquals(List.of("Ann", "Bob"), Steps.texts(host, R.id.textViewEarningUserName));

        // Once the user is cleared, a share tap has nothing to send.
        AppData.getInstance().clearUser();
        invite.findViewById(R.id.other).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void referredFriendsPageOnScrollAndTodaysEarningShowsItsDayAndIcon() throws Exception {
        String code = TestBackend.signIn(Steps.newEmail(), "Max").get("referral_code").getAsString();
        // 25 friends exceed one page: the adapter first holds 20, and scrolling to the end loads
        // the other 5.
        for (int i = 1; i <= 25; i++) {
            Steps.friendJoins("F" + i, code);
        }
        // The framework's clock (which names the day) starts at the machine's time, as the backend's does.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        MainActivity main = Steps.main();
        main.findViewById(R.id.action_invite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View host = main.inviteFragment.getParentFragment().getView();
        main.inviteFragment.getView().findViewById(R.id.textViewViewReferredFriends).performClick();
        RecyclerView list = (RecyclerView) Steps.find(host, RecyclerView.class);
        ReferralsAdapter friends = (ReferralsAdapter) list.getAdapter();
        TestBackend.await(() -> friends.referrals.size() == 20);
        // Scrolling to index 20 reaches the end of the first page, which brings on the next
        // request.
        list.scrollToPosition(20);
        TestBackend.await(() -> friends.referrals.size() == 25);
        // Scrolling again brings the last row, F25, into view so its text is bound.
        list.scrollToPosition(25);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Steps.texts(list, R.id.textViewEarningUserName).contains("F25"));

        // My Earnings: the newest earning, the commission for F25, shows today's day and an icon.
        main.findViewById(R.id.layoutCoinBalance).performClick();
        MyEarningActivity earnings = ScreensTest.open(main, MyEarningActivity.class);
        RecyclerView rows = earnings.findViewById(R.id.recyclerViewEarnings);
        // Rows arrive after the request completes; row 0 is the newest earning.
        TestBackend.await(() -> rows.getChildCount() > 0);
        View first = rows.getChildAt(0);
        assertEquals("Commission: F25", ((TextView) first.findViewById(R.id.textViewTitle)).getText().toString());
        String day = ((TextView) first.findViewById(R.id.createdDateTextView)).getText().toString();
        // day is the message, so a failure shows the actual text.
        assertTrue(day, day.startsWith("Today"));
        AppCompatImageView icon = first.findViewById(R.id.imagViewMIcon);
        // The icon loads on its own, so only that it eventually appears is checked.
        TestBackend.await(() -> icon.getDrawable() != null);
    }

    @Test
    public void restrictedInviteShowsTheCountdownThenTheCodeAndTheFaq() throws Exception {
        String email = Steps.newEmail();
        // The restriction is set after sign-in but before MainActivity starts, so the first load
        // already sees it.
        String code = TestBackend.signIn(email, "Ted").get("referral_code").getAsString();
        // A 90-second restriction under invite_disabled, with the title and message the views
        // should show.
        TestBackend.get().restrict(email, "invite_disabled", 90, "Invites paused", "Too many invites today.");
        MainActivity main = Steps.main();
        main.findViewById(R.id.action_invite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View invite = main.inviteFragment.getView();
        assertEquals(View.VISIBLE, invite.findViewById(R.id.featureRestrictionLayout).getVisibility());
        assertEquals(View.GONE, invite.findViewById(R.id.inviteButtonLayout).getVisibility());
        assertEquals("Invites paused", ((TextView) invite.findViewById(R.id.restrictionTitle)).getText().toString());
        String left = ((TextView) invite.findViewById(R.id.restrictionExpiresAtTime)).getText().toString();
        // 90 seconds shows as 1m plus seconds; the trailing space is part of the text, and the
        // seconds vary with elapsed time.
        assertTrue(left.matches("Invites open again in 1m \\d+s "));

        // The clock reaches the end (the stored server offset moves it on): the invite card returns.
        SharedPreferenceManager.setLastSyncTime(-95_000);
        // Two virtual seconds let the countdown tick and notice that its end has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, invite.findViewById(R.id.featureRestrictionLayout).getVisibility());
        assertEquals(View.VISIBLE, invite.findViewById(R.id.inviteButtonLayout).getVisibility());
        assertEquals(code, ((TextView) invite.findViewById(R.id.textViewReferralCode)).getText().toString());

        invite.findViewById(R.id.textViewDisclaimer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The disclaimer opens a FAQ bottom sheet; its texts without a view id are the heading and
        // three questions, in order.
        View faq = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FAQBottomSheetDialog")).getDialog().getWindow().getDecorView();
        assertEquals(List.of("FAQ", "How does inviting friends work?", "Why should I invite friends?",
                "Why didn't I get my referral reward?"), Steps.texts(faq, View.NO_ID));

        // Once the backend lifts it, the next start shows the invite code.
        TestBackend.get().lift(email, "invite_disabled");
        // A fresh MainActivity loads the restriction state from the server again.
        main = Steps.main();
        main.findViewById(R.id.action_invite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        invite = main.inviteFragment.getView();
        assertEquals(View.VISIBLE, invite.findViewById(R.id.inviteButtonLayout).getVisibility());
        assertEquals(code, ((TextView) invite.findViewById(R.id.textViewReferralCode)).getText().toString());
    }
}

package com.melrolor.rewardscore.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.TestBackend;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.nativeOffersActivity.NativeOffersActivity;
import com.melrolor.rewardscore.main.MainScreenTest;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.nativeads.tapresearch.SurveyWallWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.net.URL;

import backend.BackendServer;
import unnamed.OfferDetailsDialog;

import static com.melrolor.rewardscore.earn.EarnOptionsTest.row;
import static com.melrolor.rewardscore.earn.EarnOptionsTest.rows;
import static com.melrolor.rewardscore.earn.EarnOptionsTest.texts;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    private static String inProgress() throws Exception {
        URL url = new URL(TestBackend.get().url() + BackendServer.PREFIX + "/offers/progress?status=in_progress&auth_token=" + SharedPreferenceManager.getAuthToken());
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes());
        }
    }

    private static OfferDetailsDialog details(androidx.fragment.app.FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OfferDetailsDialog) return (OfferDetailsDialog) f;
        }
        throw new AssertionError("no offer details");
    }

    private static void setOnline(Context context, boolean online) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void homeOffersOpenTheirDetailsAndStartGoesInProgress() throws Exception {
        MainActivity main = MainScreenTest.openMain(null);
        TestBackend.await(() -> rows(main).size() > 5);
        row(main, "Play Word Garden for 30 minutes");
        row(main, "Reach level 10 in Tower Quest").performClick();
        OfferDetailsDialog dialog = details(main);
        assertEquals("+1200", ((TextView) dialog.getView().findViewById(R.id.textViewNativeOfferCoins)).getText().toString());
        dialog.getView().findViewById(R.id.buttonStartOffer).performClick();
        TestBackend.await(() -> {
            try { return inProgress().contains("of-101"); } catch (Exception e) { throw new RuntimeException(e); }
        });
    }

    @Test
    public void nativeOffersPageRetryAndClose() throws Exception {
        TestBackend.get().addOffers(72, 9, 25);
        MainActivity main = MainScreenTest.openMain(null);
        TestBackend.await(() -> rows(main).size() > 5);
        row(main, "Surveys").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        // Offline: the no-connection view; its tap retries once online.
        setOnline(main, false);
        NativeOffersActivity offers = Robolectric.buildActivity(NativeOffersActivity.class, intent).setup().visible().get();
        assertEquals("Surveys", offers.networkTitleView.getText().toString());
        assertEquals(View.VISIBLE, offers.noInternetView.getVisibility());
        setOnline(main, true);
        offers.noInternetView.performClick();
        TestBackend.await(() -> offers.adapter != null && offers.recyclerView.getVisibility() == View.VISIBLE);
        RecyclerView list = offers.recyclerView;
        assertEquals(20, list.getAdapter().getItemCount());

        // Scrolled to the end, the next page is added.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.scrollBy(0, 100_000);
        TestBackend.await(() -> list.getAdapter().getItemCount() >= 27);
        list.scrollToPosition(0);
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).performClick();
        OfferDetailsDialog dialog = details(offers);
        assertEquals("Shopping habits survey", ((TextView) dialog.getView().findViewById(R.id.textViewOfferTitle)).getText().toString());
        dialog.getView().findViewById(R.id.buttonClose).performClick();

        offers.findViewById(R.id.closeBtn).performClick();
        assertTrue(offers.isFinishing());
    }

    @Test
    public void surveyWallShowsItsPageAndReloadGoesBackToIt() {
        String wall = "http://127.0.0.1:18080/static/survey-wall.html";
        SurveyWallWebViewActivity activity = Robolectric.buildActivity(SurveyWallWebViewActivity.class,
                new Intent().putExtra("tap_research_offer_url", wall)).setup().get();
        android.webkit.WebView webView = activity.findViewById(unnamed.IdRes.OfferWallWebView);
        assertEquals(wall, shadowOf(webView).getLastLoadedUrl());
        webView.loadUrl(wall + "#survey-2");
        shadowOf(activity).clickMenuItem(unnamed.IdRes.action_reload);
        assertEquals(wall, shadowOf(webView).getLastLoadedUrl());
    }
}

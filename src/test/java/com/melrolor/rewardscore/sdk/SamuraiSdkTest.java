package com.melrolor.rewardscore.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.content.Intent;
import android.net.Uri;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import sdkbackend.SdkBackendServer;
import unnamed.AppConfig;
import unnamed.AppSamuraiHelper;
import unnamed.SamuraiActivity;
import unnamed.SamuraiInitCallback;
import unnamed.SamuraiSdk;

@RunWith(RobolectricTestRunner.class)
public class SamuraiSdkTest {
    private static SdkBackendServer server;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            server = SdkBackendServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.apt_base_url)).getPort());
        }
    }

    @Test
    public void theAppStartsTheSdkWithTheServersCampaignsAndOpensTheOfferwall() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppSamuraiHelper helper = new AppSamuraiHelper(activity);
        helper.setUpWithUserId("7");
        TestBackend.await(helper::isReady);

        helper.showOfferwall(null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SamuraiActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(server.trackedEvents().contains("campaign_ids"));

        // Usage access granted: play-time offers are listed first.
        shadowOf((AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Activity offerwall = Robolectric.buildActivity(SamuraiActivity.class, opened).setup().get();
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("Unlock offers"));
        assertTrue(ComposeTree.click(offerwall, "Accept"));
        // The onboarding overlay opens over the main screen; a tap goes on to the next page.
        for (int page = 0; page < 6 && !ComposeTree.texts(offerwall).contains("Start"); page++) {
            List<String> before = ComposeTree.texts(offerwall);
            assertTrue(ComposeTree.clickOutermost(offerwall));
            TestBackend.await(() -> !ComposeTree.texts(offerwall).equals(before));
        }
        assertTrue(ComposeTree.click(offerwall, "Start"));
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("com.example.towerquest"));
        assertTrue(ComposeTree.texts(offerwall).contains("com.example.puzzlepop"));
        assertTrue(ComposeTree.click(offerwall, "Task"));
        TestBackend.await(() -> ComposeTree.texts(offerwall).contains("com.example.wordgarden"));
        assertFalse(ComposeTree.texts(offerwall).contains("com.example.towerquest"));
    }

    @Test
    public void aSignedRequestTheServerRefusesIsReportedAsAFailure() throws Exception {
        String[] failure = new String[1];
        List<?>[] loaded = new List<?>[1];
        SamuraiSdk.initialize(RuntimeEnvironment.getApplication(), new AppConfig.Builder().setSecretKey("not-the-secret").build("rewards-app", "device-1", "8"),
                new SamuraiInitCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onOffersLoaded(List<?> offers) {
                        loaded[0] = offers;
                    }

                    @Override
                    public void onOffersChanged(List<?> offers) {
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        failure[0] = errorMessage;
                    }
                });
        TestBackend.await(() -> failure[0] != null || loaded[0] != null);
        assertTrue(failure[0] != null);
        assertEquals(false, SamuraiSdk.launchOfferwall(Robolectric.buildActivity(Activity.class).setup().get(),
                new unnamed.FilterValue.Builder().build()));
    }
}

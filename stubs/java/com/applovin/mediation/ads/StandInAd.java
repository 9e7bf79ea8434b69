/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which this build cannot fetch.
 * Only the members the app calls exist.
 * Shared part of the stand-in ad units: loadAd makes the unit ready on the main thread, showAd
 * consumes the loaded ad and reports it displayed and then hidden. While setNoFill(true) holds,
 * every load fails with no fill instead.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public abstract class StandInAd {
    private static boolean noFill;
    final String adUnitId;
    final Handler handler = new Handler(Looper.getMainLooper());
    final MaxAd ad;
    boolean ready;

    StandInAd(final String adUnitId) {
        this.adUnitId = adUnitId;
        this.ad = new MaxAd() {
            @Override
            public String getAdUnitId() {
                return adUnitId;
            }

            @Override
            public String getNetworkName() {
                return "AppLovin";
            }

            @Override
            public String getPlacement() {
                return null;
            }
        };
    }

    abstract MaxAdListener listener();

    public boolean isReady() {
        return ready;
    }

    public static void setNoFill(boolean noFill) {
        StandInAd.noFill = noFill;
    }

    public void loadAd() {
        handler.post(() -> {
            if (noFill) {
                if (listener() != null) {
                    listener().onAdLoadFailed(adUnitId, new MaxError() {
                        @Override
                        public int getCode() {
                            return 204;
                        }

                        @Override
                        public String getMessage() {
                            return "No fill";
                        }
                    });
                }
                return;
            }
            ready = true;
            if (listener() != null) {
                listener().onAdLoaded(ad);
            }
        });
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        handler.post(() -> {
            MaxAdListener listener = listener();
            if (listener == null) {
                return;
            }
            listener.onAdDisplayed(ad);
            onShown();
            listener.onAdHidden(ad);
        });
    }

    /**
     * Runs between the display and hide events of a show.
     */
    void onShown() {
    }
}

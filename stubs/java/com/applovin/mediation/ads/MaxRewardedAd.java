/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which this build cannot fetch.
 * Only the members the app calls exist.
 * A shown rewarded ad counts as fully watched: the reward is reported before the hide event.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;

public class MaxRewardedAd extends StandInAd {
    private static final HashMap<String, MaxRewardedAd> instances = new HashMap<>();
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * One instance per ad unit, as in the real SDK.
     */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd rewardedAd = instances.get(adUnitId);
        if (rewardedAd == null) {
            rewardedAd = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, rewardedAd);
        }
        return rewardedAd;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    MaxAdListener listener() {
        return listener;
    }

    @Override
    void onShown() {
        listener.onUserRewarded(ad, new MaxReward() {
            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public String getLabel() {
                return "reward";
            }
        });
    }
}

/*
 * Gson fills the groups from data and the flag from live_offers_loaded. A reply without the flag
 * leaves it false, and a reply without data leaves the list null.
 */
package com.melrolor.rewardscore.models.responses;

import com.google.gson.annotations.SerializedName;
import com.melrolor.rewardscore.models.TopOffersGroup;

import java.util.ArrayList;

/**
 * The top native offers of each category for the tabbed home screen.
 */
public class OffersHomeTabbedResponse {

    private ArrayList<TopOffersGroup> data;
    /**
     * Whether the server included live offers in data.
     */
    @SerializedName("live_offers_loaded")
    private boolean liveOffersLoaded;

    public boolean areLiveOffersLoaded() {
        return liveOffersLoaded;
    }

    public ArrayList<TopOffersGroup> getData() {
        return data;
    }
}

/*
 * Carries the three earn lists that Gson reads from one JSON reply: the options under data, then
 * in_house_tasks and network_offerwalls. If the server leaves out a key, that list is null rather
 * than empty, so callers should check before iterating.
 */
package com.melrolor.rewardscore.models.responses;

import com.google.gson.annotations.SerializedName;
import com.melrolor.rewardscore.models.EarnOption;
import com.melrolor.rewardscore.models.InHouseTask;
import com.melrolor.rewardscore.models.NetworkOfferwall;

import java.util.ArrayList;

public class EarnOptionsResponse {

    private ArrayList<EarnOption> data;
    @SerializedName("in_house_tasks")
    private ArrayList<InHouseTask> inHouseTasks;
    @SerializedName("network_offerwalls")
    private ArrayList<NetworkOfferwall> networkOfferwalls;

    public ArrayList<EarnOption> getData() {
        return data;
    }

    public ArrayList<InHouseTask> getInHouseTasks() {
        return inHouseTasks;
    }

    public ArrayList<NetworkOfferwall> getNetworkOfferwalls() {
        return networkOfferwalls;
    }
}

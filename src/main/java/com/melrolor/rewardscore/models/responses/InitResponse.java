/*
 * Gson builds this in one pass from the start-up reply. Keys named by @SerializedName map their
 * snake_case names onto fields, and user and configs match by their own names. The getters only
 * return the fields, and any key missing from the reply leaves its field null.
 */
package com.melrolor.rewardscore.models.responses;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.melrolor.rewardscore.models.EarnCategory;
import com.melrolor.rewardscore.models.EarnOption;
import com.melrolor.rewardscore.models.InHouseTask;
import com.melrolor.rewardscore.models.NetworkOfferwall;
import com.melrolor.rewardscore.models.User;

import java.util.ArrayList;

import unnamed.RemoteConfig;

/**
 * Everything the app loads at start: the user, the remote config and the earn options.
 */
public class InitResponse {

    private User user;
    /**
     * Parsed into a RemoteConfig from the configs key; null when the reply has no configs.
     */
    private RemoteConfig configs;
    @SerializedName("earn_categories")
    private ArrayList<EarnCategory> earnCategories;
    @SerializedName("in_house_tasks")
    private ArrayList<InHouseTask> inHouseTasks;
    @SerializedName("network_offerwalls")
    private ArrayList<NetworkOfferwall> networkOfferwalls;
    @SerializedName("earn_options")
    private ArrayList<EarnOption> earnOptions;
    /**
     * The user id sent under peanut_labs_user_id, kept as the text received.
     */
    @SerializedName("peanut_labs_user_id")
    private String peanutLabsUserId;
    /**
     * The user's FeatureRestriction list as sent, kept as JSON under the same preference key.
     */
    @SerializedName("feature_restrictions")
    private JsonElement featureRestrictions;

    public RemoteConfig getConfigs() {
        return configs;
    }

    public ArrayList<EarnCategory> getEarnCategories() {
        return earnCategories;
    }

    public ArrayList<EarnOption> getEarnOptions() {
        return earnOptions;
    }

    /**
     * Returns the unparsed JsonElement, so the caller decides how to read its shape; a reply
     * without feature_restrictions leaves it null.
     */
    public JsonElement getFeatureRestrictions() {
        return featureRestrictions;
    }

    public ArrayList<InHouseTask> getInHouseTasks() {
        return inHouseTasks;
    }

    public ArrayList<NetworkOfferwall> getNetworkOfferwalls() {
        return networkOfferwalls;
    }

    public String getPeanutLabsUserId() {
        return peanutLabsUserId;
    }

    public User getUser() {
        return user;
    }
}

/*
 * Gson fills earningsData from the earnings_data key. The list is null, not empty, when the reply
 * lacks that key.
 */
package com.melrolor.rewardscore.models.responses;

import com.google.gson.annotations.SerializedName;
import com.melrolor.rewardscore.models.EarnData;

import java.util.ArrayList;

/**
 * A page of the user's earnings.
 */
public class EarningsResponse {

    @SerializedName("earnings_data")
    private ArrayList<EarnData> earningsData;

    public ArrayList<EarnData> getEarningsData() {
        return earningsData;
    }
}

/*
 * Gson fills dailyOffers from daily_offers and data from data. The two lists are parsed
 * independently, and either one is null when its key is absent from the reply.
 */
package com.melrolor.rewardscore.models.responses;

import com.google.gson.annotations.SerializedName;
import com.melrolor.rewardscore.models.Offer;

import java.util.ArrayList;

/**
 * The offers of the home feed: the daily picks and the first page of offers.
 */
public class OffersHomeFeedResponse {

    @SerializedName("daily_offers")
    private ArrayList<Offer> dailyOffers;
    private ArrayList<Offer> data;

    public ArrayList<Offer> getDailyOffers() {
        return dailyOffers;
    }

    public ArrayList<Offer> getData() {
        return data;
    }
}

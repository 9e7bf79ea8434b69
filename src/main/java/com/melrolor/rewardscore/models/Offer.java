/*
 * Gson model of a native offer in the tabbed home lists, with a string id, instructions and a coin
 * amount. It also declares the two callbacks that return either a list of offers or a whole tabbed
 * home response.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;
import com.melrolor.rewardscore.models.responses.OffersHomeTabbedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A native offer; its id is a string.
 */
public class Offer implements Serializable, TabbedHomeItem {

    /**
     * A String, unlike EarnCategory's int id, so ids are compared with equals rather than ==.
     */
    private String id;
    private String name;
    private String icon;
    private String instructions;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("coins_amount")
    private double coinsAmount;

    public int getCategoryId() {
        return categoryId;
    }

    public double getCoinsAmount() {
        return coinsAmount;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getName() {
        return name;
    }

    /**
     * Receives a fetched list of native offers.
     */
    public interface GetNativeOffersCallback {
        void onOfferReceived(ArrayList<Offer> offers);
    }

    /**
     * Despite the method name, it receives a whole OffersHomeTabbedResponse rather than a single
     * offer.
     */
    public interface GetTopNativeOfferCallback {
        void onOfferReceived(OffersHomeTabbedResponse response);
    }
}

/*
 * Pairs a category with its list of native offers as Gson reads them; there are no setters, so
 * neither is changed on the device.
 */
package com.melrolor.rewardscore.models;

import java.util.ArrayList;

/**
 * The top native offers of one category on the tabbed home screen.
 */
public class TopOffersGroup {

    private EarnCategory category;
    private ArrayList<Offer> offers;

    public EarnCategory getCategory() {
        return category;
    }

    public ArrayList<Offer> getOffers() {
        return offers;
    }
}

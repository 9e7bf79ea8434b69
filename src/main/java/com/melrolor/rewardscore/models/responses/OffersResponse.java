/*
 * Fills the offers from data and the paging details from paging. NativeOfferInProgressResponse
 * reuses both by extending this class.
 */
package com.melrolor.rewardscore.models.responses;

import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.Paging;

import java.util.ArrayList;

/**
 * A page of native offers.
 */
public class OffersResponse {

    private ArrayList<Offer> data;
    private Paging paging;

    public ArrayList<Offer> getData() {
        return data;
    }

    public Paging getPaging() {
        return paging;
    }
}

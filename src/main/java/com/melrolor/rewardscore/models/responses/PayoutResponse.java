/*
 * Fills the payout list from data and paging from paging, keeping the list in the order of the
 * JSON array. Either one is null when its key is missing.
 */
package com.melrolor.rewardscore.models.responses;

import com.melrolor.rewardscore.models.Paging;
import com.melrolor.rewardscore.models.PayoutData;

import java.util.ArrayList;

/**
 * A page of the user's payout requests, newest first.
 */
public class PayoutResponse {
    private ArrayList<PayoutData> data;
    private Paging paging;

    public ArrayList<PayoutData> getData() {
        return data;
    }

    public Paging getPaging() {
        return paging;
    }
}

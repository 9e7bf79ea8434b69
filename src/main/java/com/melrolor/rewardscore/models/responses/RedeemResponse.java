/*
 * Fills the option groups from data and the paging details from paging. Each getter returns the
 * parsed object itself, or null when the reply omits its key.
 */
package com.melrolor.rewardscore.models.responses;

import com.melrolor.rewardscore.models.Paging;
import com.melrolor.rewardscore.models.PayoutOptionsGroup;

import java.util.ArrayList;

/**
 * A page of the payout options for a country: each option with its denominations.
 */
public class RedeemResponse {
    private ArrayList<PayoutOptionsGroup> data;
    private Paging paging;

    public ArrayList<PayoutOptionsGroup> getData() {
        return data;
    }

    public Paging getPaging() {
        return paging;
    }
}

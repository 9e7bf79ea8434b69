/*
 * Pairs one PayoutData.PayoutOption with its list of PayoutDenomination entries as Gson reads
 * them. It is Serializable, like both element types, so it can be put in a Bundle.
 */
package com.melrolor.rewardscore.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A payout option with the denominations it offers.
 */
public class PayoutOptionsGroup implements Serializable {

    private PayoutData.PayoutOption option;
    private ArrayList<PayoutDenomination> denominations;

    public ArrayList<PayoutDenomination> getDenominations() {
        return denominations;
    }

    public PayoutData.PayoutOption getOption() {
        return option;
    }
}

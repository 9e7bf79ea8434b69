/*
 * A BaseEarnOption whose type is always the third-party constant TYPE_THIRD_PARTY.
 */
package com.melrolor.rewardscore.models;

public class NetworkOfferwall extends BaseEarnOption {

    @Override
    public String getType() {
        return TYPE_THIRD_PARTY;
    }
}

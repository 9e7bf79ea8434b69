/*
 * A BaseEarnOption whose type is always the in-house constant TYPE_IN_HOUSE.
 */
package com.melrolor.rewardscore.models;

public class InHouseTask extends BaseEarnOption {

    @Override
    public String getType() {
        return TYPE_IN_HOUSE;
    }
}

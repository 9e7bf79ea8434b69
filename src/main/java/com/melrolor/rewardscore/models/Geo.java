/*
 * Gson model of a region. The one-argument constructor builds one from a region code alone and
 * leaves the other fields at their defaults until something fills them.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

/**
 * A region with its phone calling code, e.g. region code "US" with country code 1.
 */
public class Geo {

    @SerializedName("region_name")
    private String regionName;
    @SerializedName("region_code")
    private String regionCode;
    @SerializedName("country_code")
    private int countryCode;

    /**
     * For example, new Geo("US") gives getCountryCode() 0 and getRegionName() null.
     */
    public Geo(String regionCode) {
        this.regionCode = regionCode;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionName() {
        return regionName;
    }
}

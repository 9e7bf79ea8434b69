/*
 * Gson model of a breadcrumb entry: a type string and a time_stamp, read only through getters.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

public class BreadCrumb {

    private String type;
    /**
     * In seconds.
     */
    @SerializedName("time_stamp")
    private long timeStamp;

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getType() {
        return type;
    }
}

/*
 * Gson model of a home-screen category. It is also a TabbedHomeItem, so it can sit in the same
 * list as earn options and offers. hasMoreOptions is the only field with a setter.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

public class EarnCategory implements TabbedHomeItem {

    private int id;
    private String name;
    private boolean hidden;
    /**
     * Set on the device: TopPicksFragment sets it when a category has more tab items than it shows.
     */
    @SerializedName("has_more_options")
    private boolean hasMoreOptions;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean hasMoreOptions() {
        return hasMoreOptions;
    }

    /**
     * The only setter, so the flag set on the device can be written after Gson has built the
     * object.
     */
    public void setHasMoreOptions(boolean hasMoreOptions) {
        this.hasMoreOptions = hasMoreOptions;
    }
}

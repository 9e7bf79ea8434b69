/*
 * Gson model of an option's rating: a flag saying whether the rating applies and the rating
 * itself, kept as a string.
 */
package com.melrolor.rewardscore.models;

import java.io.Serializable;

public class RewardRating implements Serializable {

    private boolean enabled;
    private String rating;

    public String getRating() {
        return rating;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

/*
 * Gson fills the ranked entries from data and the paging details from paging, and
 * LeaderboardPagingResponse inherits both fields unchanged. Entry maps the keys user_id,
 * first_name and is_me through @SerializedName and the rest by field name, and exposes each one
 * only through a getter.
 */
package com.melrolor.rewardscore.models.responses;

import com.google.gson.annotations.SerializedName;
import com.melrolor.rewardscore.models.Paging;

import java.util.ArrayList;

/**
 * The global or a country's leaderboard: users ranked by the coins they earned.
 */
public class LeaderboardResponse {
    private ArrayList<Entry> data;
    private Paging paging;

    public ArrayList<Entry> getData() {
        return data;
    }

    public Paging getPaging() {
        return paging;
    }

    /**
     * One ranked user; isMe marks the signed-in user.
     */
    public static class Entry {
        @SerializedName("user_id")
        private int userId;
        @SerializedName("first_name")
        private String firstName;
        private String picture;
        private String country;
        /**
         * Held as a double, so a fractional coin total survives parsing.
         */
        private double coins;
        @SerializedName("is_me")
        private boolean isMe;
        /**
         * Taken as sent; nothing here derives it from the list order or the coins.
         */
        private int rank;

        public int getUserId() {
            return userId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getPicture() {
            return picture;
        }

        public String getCountry() {
            return country;
        }

        public double getCoins() {
            return coins;
        }

        public boolean isMe() {
            return isMe;
        }

        public int getRank() {
            return rank;
        }
    }
}

/*
 * Gson model of a referred user. It is Serializable so it can be carried inside an EarnData; its
 * fields come from JSON and are read only through getters.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The referred user whose earning paid a commission.
 */
public class CommissionUser implements Serializable {

    private int id;
    @SerializedName("first_name")
    private String firstName;
    private String picture;

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }
}

/*
 * Holds one offer's fields as Gson maps them: each SerializedName ties a snake_case JSON key to a
 * camelCase field, and fields without it use their own names as keys. Plain getters and setters
 * expose every field. getCategoryId turns the category list into a numeric group id, and toString
 * prints the stored values.
 */
package com.melrolor.rewardscore.nativeads.wannads.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WannaOffer {

    /**
     * currency and revenue carry no SerializedName, so their JSON keys must match these field
     * names exactly.
     */
    private String currency;
    private double revenue;
    @SerializedName("offer_url")
    private String offerUrl;
    @SerializedName("img_url")
    private String imgUrl;
    private String title;
    /**
     * Gson leaves this null when the JSON lacks the key, and getCategoryId requires it to be
     * non-null.
     */
    private ArrayList<String> categories;
    private String country;
    private int id;
    @SerializedName("virtual_currency")
    private String virtualCurrency;
    @SerializedName("virtual_currency_value")
    private double virtualCurrencyValue;
    @SerializedName("payment_required")
    private String paymentRequired;
    private String description;
    private int completed;
    private ArrayList<String> devices;

    public ArrayList<String> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getRevenue() {
        return revenue;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public String getOfferUrl() {
        return offerUrl;
    }

    public void setOfferUrl(String offerUrl) {
        this.offerUrl = offerUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVirtualCurrency() {
        return virtualCurrency;
    }

    public void setVirtualCurrency(String virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
    }

    public double getVirtualCurrencyValue() {
        return virtualCurrencyValue;
    }

    public void setVirtualCurrencyValue(double virtualCurrencyValue) {
        this.virtualCurrencyValue = virtualCurrencyValue;
    }

    public String getPaymentRequired() {
        return paymentRequired;
    }

    public void setPaymentRequired(String paymentRequired) {
        this.paymentRequired = paymentRequired;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<String> getDevices() {
        return devices;
    }

    public void setDevices(ArrayList<String> devices) {
        this.devices = devices;
    }

    // Only the first category decides the id
    public int getCategoryId() {
        // Every switch branch returns, so the loop body runs at most once. "surveys" or
        // "dailysurveys" give 4; "downloads", "androidapps" or "games" give 2; any other string
        // gives 6. For example, [games, surveys] returns 2. An empty list never enters the loop
        // and yields -1. The values 2, 4 and 6 are the same ids as the Apps & Games, Surveys and
        // Promos filter options registered in ConfigManager.
        for (String category : categories) {
            switch (category) {
                case "dailysurveys":
                case "surveys":
                    return 4;
                case "downloads":
                case "androidapps":
                case "games":
                    return 2;
                default:
                    return 6;
            }
        }
        return -1;
    }


    @Override
    public String toString() {
        // Labels use the JSON key names, and paymentRequired is the one field left out.
        return "WannaOffer{" +
                ", virtual_currency='" + virtualCurrency + '\'' +
                ", virtual_currency_value=" + virtualCurrencyValue +
                ", currency='" + currency + '\'' +
                ", revenue=" + revenue +
                ", offer_url='" + offerUrl + '\'' +
                ", img_url='" + imgUrl + '\'' +
                ", title='" + title + '\'' +
                ", id=" + id +
                ", description='" + description + '\'' +
                ", completed=" + completed +
                ", devices=" + devices +
                ", categories=" + categories +
                ", country='" + country + '\'' +
                '}';
    }
}

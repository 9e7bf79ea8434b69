/*
 * A sort choice with a value and a display label, stored both as Java fields and as JSON keys, so
 * it works as a model object, as a JSONObject and as a spinner item.
 */
package com.melrolor.rewardscore.models;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also a JSONObject, so that ConfigManager's default options survive being put in a JSONArray
 * (Android's org.json turns other objects into null).
 */
public class OfferSortOption extends JSONObject {

    /**
     * Kept in this field and under the "value" key in the JSON; the constructor sets both from the
     * same argument.
     */
    private String value;
    private String label;

    public OfferSortOption(String value, String label) {
        this.value = value;
        this.label = label;
        try {
            put("value", value);
            put("label", label);
        } catch (JSONException ignored) {
            // Only a null name or a non-finite number is refused.
        }
    }

    public String getValue() {
        return value;
    }

    /**
     * The label, because an ArrayAdapter shows each item's toString().
     */
    @NonNull
    @Override
    public String toString() {
        return label;
    }
}

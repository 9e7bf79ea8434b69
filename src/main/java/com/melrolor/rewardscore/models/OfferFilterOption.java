/*
 * A filter choice with an id and a label, stored both as Java fields and as JSON keys, so it works
 * as a model object and as a JSONObject.
 */
package com.melrolor.rewardscore.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also a JSONObject, so that ConfigManager's default options survive being put in a JSONArray
 * (Android's org.json turns other objects into null).
 */
public class OfferFilterOption extends JSONObject {

    private int id;
    private String label;

    public OfferFilterOption(int id, String label) {
        this.id = id;
        this.label = label;
        try {
            // The fields and the JSON keys are both set here from the same arguments, and no
            // setter changes the fields later.
            put("id", id);
            put("label", label);
        } catch (JSONException ignored) {
            // Only a null name or a non-finite number is refused.
        }
    }

    /**
     * The offer category this filter shows; 0 shows all.
     */
    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}

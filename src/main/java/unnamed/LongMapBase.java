/*
 * Subclasses turn themselves into a map through toMap, and parse builds such a map back from JSON
 * text.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Base of values kept as a map from Integer slot keys to their values.
 */
public abstract class LongMapBase {

    /**
     * Reads a JSON object such as {"0": 5, "3": 7} into a map with Integer keys; numbers become
     * Long and JSON nulls are left out. Returns null when the text is not such an object.
     */
    public static HashMap parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            HashMap map = new HashMap();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = object.get(key);
                if (value != JSONObject.NULL) {
                    // For {"2": 9, "4": "x"} the map holds 2 -> 9L and 4 -> "x"; values that
                    // aren't numbers are kept as org.json returns them.
                    map.put(Integer.valueOf(key), value instanceof Number ? ((Number) value).longValue() : value);
                }
            }
            return map;
        } catch (JSONException | NumberFormatException e) {
            return null;
        }
    }

    public abstract HashMap toMap();
}

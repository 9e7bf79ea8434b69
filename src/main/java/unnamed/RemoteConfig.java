package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Config values sent by the server. A missing key gives the default; a value of the wrong type
 * throws JSONException.
 */
public class RemoteConfig {
  private final JSONObject values;

  public RemoteConfig(JSONObject values) {
    this.values = values;
  }

  public String getString(String key, String defaultValue) throws JSONException {
    return values.has(key) ? values.getString(key) : defaultValue;
  }

  public Boolean getBoolean(String key, Boolean defaultValue) throws JSONException {
    return values.has(key) ? values.getBoolean(key) : defaultValue;
  }

  public Integer getInt(String key, Integer defaultValue) throws JSONException {
    return values.has(key) ? values.getInt(key) : defaultValue;
  }

  public Long getLong(String key, Long defaultValue) throws JSONException {
    return values.has(key) ? values.getLong(key) : defaultValue;
  }

  public Double getDouble(String key, Double defaultValue) throws JSONException {
    return values.has(key) ? values.getDouble(key) : defaultValue;
  }

  public JSONObject getJSONObject(String key, JSONObject defaultValue) throws JSONException {
    return values.has(key) ? values.getJSONObject(key) : defaultValue;
  }

  public JSONArray getJSONArray(String key, JSONArray defaultValue) throws JSONException {
    return values.has(key) ? values.getJSONArray(key) : defaultValue;
  }
}

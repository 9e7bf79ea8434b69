/*
 * Wraps the server's config as a JSONObject and reads typed values from it, falling back to a
 * caller-given default when a key is absent. The nested GsonAdapter lets Gson read and write this
 * class as a plain JSON object. The wrapped object is never replaced, so every getter reads the
 * same values.
 */
package unnamed;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Config values sent by the server. A missing key gives the default; a value of the wrong type
 * throws JSONException.
 */
@JsonAdapter(RemoteConfig.GsonAdapter.class)
public class RemoteConfig {
  private final JSONObject values;

  public RemoteConfig(JSONObject values) {
    this.values = values;
  }

  public String getString(String key, String defaultValue) throws JSONException {
    // has alone decides between the lookup and the default, so a key that is present never yields
    // the default. The boxed types in these getters let a caller pass null as the default to tell
    // a missing key from a present one.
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

  /**
   * Lets Gson read a config object straight into the JSONObject the getters use.
   */
  public static class GsonAdapter extends TypeAdapter<RemoteConfig> {
    @Override
    public RemoteConfig read(JsonReader in) throws IOException {
      // A JSON null is consumed so the reader moves past it, and the field is set to null instead
      // of to an empty config.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      try {
        // The next value is read into a Gson tree, turned back into text and parsed by JSONObject.
        // A value that is not an object, such as an array, makes JSONObject throw, and that error
        // is rethrown as the IOException Gson expects from a read.
        return new RemoteConfig(new JSONObject(JsonParser.parseReader(in).toString()));
      } catch (JSONException e) {
        throw new IOException(e);
      }
    }

    @Override
    public void write(JsonWriter out, RemoteConfig config) throws IOException {
      if (config == null) {
        out.nullValue();
      } else {
        // jsonValue writes the object's text as raw JSON rather than as a quoted string, so read
        // can parse it back into the same keys.
        out.jsonValue(config.values.toString());
      }
    }
  }
}

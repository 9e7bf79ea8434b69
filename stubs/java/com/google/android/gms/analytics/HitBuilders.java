/*
 * Stand-in for Google Analytics' hit builders: each builds the map of parameters that a Tracker
 * is sent.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
  public static class HitBuilder<T extends HitBuilder> {
    private final Map<String, String> params = new HashMap<>();

    protected T set(String key, String value) {
      params.put(key, value);
      return (T) this;
    }

    public T setNewSession() {
      return set("&sc", "start");
    }

    public T setCampaignParamsFromUrl(String url) {
      // Stores the whole URL under one key, whereas the library parses its utm campaign parameters
      // into separate hit fields.
      return set("&cu", url);
    }

    public T setAll(Map<String, String> values) {
      params.putAll(values);
      return (T) this;
    }

    public Map<String, String> build() {
      return new HashMap<>(params);
    }
  }

  public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
    public ScreenViewBuilder() {
      set("&t", "screenview");
    }
  }

  public static class EventBuilder extends HitBuilder<EventBuilder> {
    public EventBuilder() {
      set("&t", "event");
    }

    public EventBuilder setCategory(String category) {
      return set("&ec", category);
    }

    public EventBuilder setAction(String action) {
      return set("&ea", action);
    }

    public EventBuilder setLabel(String label) {
      return set("&el", label);
    }

    public EventBuilder setValue(long value) {
      return set("&ev", Long.toString(value));
    }
  }

  public static class TimingBuilder extends HitBuilder<TimingBuilder> {
    public TimingBuilder() {
      set("&t", "timing");
    }

    public TimingBuilder setCategory(String category) {
      return set("&utc", category);
    }

    public TimingBuilder setValue(long value) {
      return set("&utt", Long.toString(value));
    }

    public TimingBuilder setVariable(String variable) {
      return set("&utv", variable);
    }

    public TimingBuilder setLabel(String label) {
      return set("&utl", label);
    }
  }
}

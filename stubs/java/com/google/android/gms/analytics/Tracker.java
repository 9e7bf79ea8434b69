/*
 * Stand-in for Google Analytics' Tracker: it keeps its parameters and the hits it was sent in
 * memory instead of sending them.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
  private final Map<String, String> params = new HashMap<>();
  private final List<Map<String, String>> hits = new ArrayList<>();

  public void enableAdvertisingIdCollection(boolean enabled) {
    params.put("&ate", enabled ? "1" : "0");
  }

  public void enableAutoActivityTracking(boolean enabled) {
    params.put("&aat", enabled ? "1" : "0");
  }

  public void enableExceptionReporting(boolean enabled) {
    params.put("&ere", enabled ? "1" : "0");
  }

  public void set(String key, String value) {
    params.put(key, value);
  }

  public String get(String key) {
    return params.get(key);
  }

  public void setScreenName(String screenName) {
    params.put("&cd", screenName);
  }

  public void send(Map<String, String> hit) {
    Map<String, String> sent = new HashMap<>(params);
    sent.putAll(hit);
    hits.add(sent);
  }
}

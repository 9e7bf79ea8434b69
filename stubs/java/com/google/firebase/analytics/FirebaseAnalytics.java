/*
 * Stand-in for Firebase Analytics, which can't be had here: logged events are kept in memory.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
  private static FirebaseAnalytics instance;
  private final List<String> events = new ArrayList<>();

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  /**
   * Keeps just the name and drops params, which Firebase Analytics would upload.
   */
  public synchronized void logEvent(String name, Bundle params) {
    events.add(name);
  }
}

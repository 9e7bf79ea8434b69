/*
 * Keeps a static list of subscriptions, each pairing an owner, an event class and a listener.
 * track delivers an event to every listener whose class accepts it.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Sends app events to the subscribers of their class, on the caller's thread.
 */
public final class Analytics {
  public interface Listener {
    void onEvent(Object data);
  }

  private static final class Subscription {
    final Object subscriber;
    final Class<?> eventClass;
    final Listener listener;

    Subscription(Object subscriber, Class<?> eventClass, Listener listener) {
      this.subscriber = subscriber;
      this.eventClass = eventClass;
      this.listener = listener;
    }
  }

  private static final ArrayList<Subscription> subscriptions = new ArrayList<>();

  public static synchronized void subscribe(Object subscriber, Class<?> eventClass, Listener listener) {
    subscriptions.add(new Subscription(subscriber, eventClass, listener));
  }

  public static synchronized void unsubscribe(Object subscriber) {
    // Compares owners by identity, so every subscription of that owner is removed, whatever its
    // event class.
    subscriptions.removeIf(subscription -> subscription.subscriber == subscriber);
  }

  public static void track(Object event) {
    ArrayList<Subscription> current;
    synchronized (Analytics.class) {
      // Delivering from a copy taken under the lock keeps the lock free while listeners run. It
      // also lets them subscribe or unsubscribe during delivery without a
      // ConcurrentModificationException.
      current = new ArrayList<>(subscriptions);
    }
    for (Subscription subscription : current) {
      if (subscription.eventClass.isInstance(event)) {
        subscription.listener.onEvent(event);
      }
    }
  }
}

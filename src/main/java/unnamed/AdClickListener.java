/*
 * Has a single method, so a lambda can serve as the listener.
 */
package unnamed;

/**
 * Told when an ad is clicked.
 */
public interface AdClickListener {
    void onAdClicked();
}

/*
 * Success carries the result object; failure carries no detail at all.
 */
package unnamed;

/**
 * Told whether an asynchronous result arrived.
 */
public interface ResultListener {
    void onSuccess(Object result);

    void onFailure();
}

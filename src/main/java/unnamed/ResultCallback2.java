/*
 * Both outcomes carry the status code; success adds a result object, failure a message.
 */
package unnamed;

/**
 * Told how an adwall request ended: the HTTP status and the result, or a message on failure.
 */
public interface ResultCallback2 {
    void onSuccess(int statusCode, Object result);

    void onFailure(int statusCode, String message);
}

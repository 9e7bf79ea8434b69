/*
 * Either outcome carries a statusCode. Success also passes an untyped offers List and the server's
 * totalCount.
 */
package unnamed;

import java.util.List;

/**
 * Told how an offers request ended: the offers kept and the count the server sent.
 */
public interface OffersCallback {
    void onSuccess(int statusCode, List offers, int totalCount);

    void onFailure(int statusCode, String message);
}

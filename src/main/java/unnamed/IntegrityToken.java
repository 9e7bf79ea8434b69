/*
 * Pairs a token string with the handle of the request it came from; both fields are final and set
 * once.
 */
package unnamed;

/**
 * A Play Integrity token (null when the service sent none) with the handle of its request.
 */
public final class IntegrityToken {
    public final String token;
    public final TokenRequestHandle requestHandle;

    public IntegrityToken(String token, TokenRequestHandle requestHandle) {
        this.token = token;
        this.requestHandle = requestHandle;
    }
}

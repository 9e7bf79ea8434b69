/*
 * Implementations take the token and the request handle, then build the IntegrityToken.
 */
package unnamed;

/**
 * Builds the answer to an integrity token request.
 */
public abstract class IntegrityTokenResponseBuilder {
    public abstract void setToken(String token);

    public abstract void setRequestHandle(TokenRequestHandle requestHandle);

    public abstract IntegrityToken build();
}

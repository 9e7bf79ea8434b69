/*
 * The setters store the token and request handle, and build wraps whichever values were last set;
 * a field never set goes in as null.
 */
package unnamed;

public final class DefaultTokenResponseBuilder extends IntegrityTokenResponseBuilder {
    private String token;
    private TokenRequestHandle requestHandle;

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void setRequestHandle(TokenRequestHandle requestHandle) {
        this.requestHandle = requestHandle;
    }

    @Override
    public IntegrityToken build() {
        return new IntegrityToken(token, requestHandle);
    }
}

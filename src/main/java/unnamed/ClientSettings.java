/*
 * Holds the requested scope set exactly as passed, without copying it, for ClientImpl.buildScopes.
 */
package unnamed;

import java.util.Set;

/**
 * The settings a Play services API client is built with: the scopes it asks for.
 */
public final class ClientSettings {
    public final Set allRequestedScopes;

    public ClientSettings(Set allRequestedScopes) {
        this.allRequestedScopes = allRequestedScopes;
    }
}

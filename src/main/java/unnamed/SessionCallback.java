/*
 * Handles the result of a session request for a SessionOwner. On success, under the owner's lock,
 * it cancels the owner's previous cancellable, stores the new session in its place, attaches the
 * owner, registers a wrapper and starts the session; on failure it clears the field.
 */
package unnamed;

public final class SessionCallback implements ResultListener {
    public final SessionOwner owner;

    public SessionCallback(SessionOwner sessionOwner) {
        this.owner = sessionOwner;
    }

    @Override // unnamed.ResultListener
    public final void onSuccess(Object result) {
        OwnedSession session = (OwnedSession) result;
        synchronized (this.owner) {
            Cancellable cancellable = this.owner.cancellable;
            // The old entry is cancelled before it is replaced, so at most one stored session
            // stays active.
            if (cancellable != null) {
                cancellable.cancel();
            }
            this.owner.cancellable = session;
            session.attachOwner(this.owner);
            SessionOwner.getRegistry(this.owner).register(new SessionWrapper(session, this.owner, SessionOwner.getRegistry(this.owner)));
            session.start();
        }
    }

    @Override // unnamed.ResultListener
    public final void onFailure() {
        synchronized (this.owner) {
            this.owner.cancellable = null;
        }
    }
}

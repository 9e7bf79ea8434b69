package unnamed;

public final class SessionCallback implements ResultListener {
    public final SessionOwner owner;

    public SessionCallback(SessionOwner sessionOwner) {
        this.owner = sessionOwner;
    }

    /**
     * Runs entirely under the owner's lock: it cancels any earlier session, installs the new one,
     * registers it and starts it. At most one session stays current.
     */
    @Override // unnamed.ResultListener
    public final void onSuccess(Object obj) {
        OwnedSession session = (OwnedSession) obj;
        synchronized (this.owner) {
            Cancellable cancellable = this.owner.cancellable;
            if (cancellable != null) {
                cancellable.cancel();
            }
            SessionOwner sessionOwner = this.owner;
            sessionOwner.cancellable = session;
            session.attachOwner(sessionOwner);
            SessionOwner sessionOwner2 = this.owner;
            SessionOwner.getRegistry(sessionOwner2).register(new SessionWrapper(session, sessionOwner2, SessionOwner.getRegistry(sessionOwner2)));
            session.start();
        }
    }

    @Override // unnamed.ResultListener
    public final void onFailure() {
        // A failure clears the pending reference without cancelling anything.
        synchronized (this.owner) {
            this.owner.cancellable = null;
        }
    }
}

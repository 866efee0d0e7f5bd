/*
 * Declares the three operations a session manager offers: building an ActionSession from a
 * callback, and adding a session to or removing it from what the manager tracks.
 */
package unnamed;

/**
 * Contract for making an ActionSession from a callback and for registering and unregistering
 * sessions.
 */
public abstract interface ActionSessionManager {
    public abstract ActionSession create(ActionSession.Callback callback);

    public abstract void  register(ActionSession session);

    public abstract void unregister(ActionSession session);

}

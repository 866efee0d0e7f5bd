package unnamed;

/** Stand-in for a session an ActionSessionManager makes, registers and unregisters; plain. */
public class ActionSession {
    public interface Callback {
    }
}

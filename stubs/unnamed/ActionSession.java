package unnamed;

/** Stand-in for a session an AdRequestHandler makes, registers and unregisters; plain. */
public class ActionSession {
    public interface Callback {
    }
}

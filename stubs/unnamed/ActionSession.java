package unnamed;

/** Stand-in for a session an AdRequestHandler makes, registers and unregisters; plain. */
public class ActionSession {
    /** What a session is made for; declares no calls yet. */
    public interface Callback {
    }
}

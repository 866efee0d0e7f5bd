package unnamed;

/** Stand-in for the format record FormatPopulator fills in; plain fields. */
public class FormatTarget {
    public FormatHolder formatHolder;
    public PayloadWriter payloadWriter;
    public String sessionId;

    public static class FormatHolder {
        public int code;
    }

    public static class PayloadWriter {
        public String label;
        public OptionalIntMessage payload;
    }
}

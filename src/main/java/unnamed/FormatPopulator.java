/*
 * Stores a format code, label, optional-int payload and session id given at construction. populate
 * copies them into a FormatTarget's format holder, payload writer and session field.
 */
package unnamed;

public final class FormatPopulator implements FormatPopulatorInterface {
    public final String label;
    public final OptionalIntMessage payload;
    public final String sessionId;
    public final int formatCode;

    public FormatPopulator(
            int format,
            String label,
            OptionalIntMessage payload,
            String sessionId) {
        this.formatCode = format;
        this.label = label;
        this.payload = payload;
        this.sessionId = sessionId;
    }

    @Override
    public final void populate(FormatTarget target) {
        target.formatHolder.code = formatCode;
        target.payloadWriter.label = label;
        target.payloadWriter.payload = payload;
        target.sessionId = sessionId;
    }
}

package unnamed;

import java.io.IOException;
import java.util.List;

/** Stand-in for the nano message base: it keeps no fields of its own, so it writes and counts nothing. */
public abstract class ExtendableMessage<M extends ExtendableMessage<M>> {
    protected List<byte[]> unknownFields;
    protected int cachedSize;

    public void writeTo(CodedOutput output) throws IOException {
    }

    public int computeSize() {
        return 0;
    }
}

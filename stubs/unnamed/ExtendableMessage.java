package unnamed;

import java.io.IOException;
import java.util.List;

/** Stand-in for the nano message base: unknown fields kept encoded, written after the known ones. */
public abstract class ExtendableMessage<M extends ExtendableMessage<M>> {
    protected List<byte[]> unknownFields;
    protected int cachedSize;

    public void writeTo(CodedOutput output) throws IOException {
        if (this.unknownFields != null) {
            for (byte[] field : this.unknownFields) {
                output.writeRawBytes(field);
            }
        }
    }

    public int computeSize() {
        int size = 0;
        if (this.unknownFields != null) {
            for (byte[] field : this.unknownFields) {
                size += field.length;
            }
        }
        return size;
    }
}

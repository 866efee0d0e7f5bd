package unnamed;

import java.io.IOException;

/**
 * Three optional int32 fields numbered 1 to 3. A null field is neither written nor counted in the
 * size.
 */
public final class OptionalIntMessage extends ExtendableMessage<OptionalIntMessage> {
    public Integer firstValue = null;
    public Integer secondValue = null;
    public Integer thirdValue = null;

    public OptionalIntMessage() {
        this.unknownFields = null;
        // A cachedSize of -1 means no size has been cached yet.
        this.cachedSize = -1;

    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        // Fields are written in ascending field number, and the base class output comes after
        // them.
        if (this.firstValue != null) {
            output.writeInt32(1, this.firstValue.intValue());

        }

        if (this.secondValue != null) {
            output.writeInt32(2, this.secondValue.intValue());

        }

        if (this.thirdValue != null) {
            output.writeInt32(3, this.thirdValue.intValue());

        }

        super.writeTo(output);

    }

    @Override
    public final int computeSize() {
        // The base size is added to the three fields, as writeTo writes the base output too. Its
        // null checks must match writeTo's.
        int size = super.computeSize();
        int value;
        if (this.firstValue != null) {
            value = this.firstValue.intValue();
            size += CodedOutput.computeInt32Size(1, value);

        }

        if (this.secondValue != null) {
            value = this.secondValue.intValue();
            size += CodedOutput.computeInt32Size(2, value);

        }

        if (this.thirdValue != null) {
            value = this.thirdValue.intValue();
            size += CodedOutput.computeInt32Size(3, value);

        }

        return size;

    }

}

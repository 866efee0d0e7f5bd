/*
 * Protocol-buffer nano message with three optional int32 fields numbered 1 to 3, where null means
 * absent. writeTo and computeSerializedSize visit the same non-null fields in field order and then
 * defer to the base class for extension and unknown data, which keeps the two in step. mergeFrom
 * fills fields from the input and leaves fields it does not read unchanged.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public final class OptionalIntMessage extends ExtendableMessageNano<OptionalIntMessage> {
    public Integer firstValue = null;
    public Integer secondValue = null;
    public Integer thirdValue = null;

    public OptionalIntMessage() {
        // cachedSize -1 marks the size as not yet computed. unknownFieldData starts null until
        // mergeFrom stores an unknown field.
        this.unknownFieldData = null;
        this.cachedSize = -1;

    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.firstValue != null) {
            // Written as tag 8, which is field 1 shifted left by 3 with wire type 0, followed by
            // the value as a varint. A negative value takes 10 bytes.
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
    public final int computeSerializedSize() {
        // The base size is added to the three fields, as writeTo writes the base output too. Its
        // null checks must match writeTo's.
        int size = super.computeSerializedSize();
        int value;
        if (this.firstValue != null) {
            value = this.firstValue.intValue();
            // For example, firstValue 5 adds 2 bytes, one for tag 8 and one for the varint 5.
            // firstValue -1 adds 11 bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(1, value);

        }

        if (this.secondValue != null) {
            value = this.secondValue.intValue();
            size += CodedOutputByteBufferNano.computeInt32Size(2, value);

        }

        if (this.thirdValue != null) {
            value = this.thirdValue.intValue();
            size += CodedOutputByteBufferNano.computeInt32Size(3, value);

        }

        return size;

    }

    @Override
    public final OptionalIntMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads until the end of input (tag 0); a field that is not 1 to 3 is kept as unknown.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 8, 16 and 24 are fields 1, 2 and 3 with varint wire type, each being the
                // field number times 8. A repeated tag overwrites the earlier value, so the last
                // one read wins.
                case 8:
                    this.firstValue = input.readInt32();
                    break;
                case 16:
                    this.secondValue = input.readInt32();
                    break;
                case 24:
                    this.thirdValue = input.readInt32();
                    break;
                default:
                    // storeUnknownField returns false on an end-group tag, which also ends this
                    // read.
                    if (!storeUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

}

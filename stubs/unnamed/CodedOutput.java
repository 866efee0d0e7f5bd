package unnamed;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

/** Stand-in for the protobuf writer; protobuf-javanano does the encoding. */
public final class CodedOutput {
    private final CodedOutputByteBufferNano out;

    private CodedOutput(byte[] buffer) {
        this.out = CodedOutputByteBufferNano.newInstance(buffer);
    }

    public static CodedOutput newInstance(byte[] buffer) {
        return new CodedOutput(buffer);
    }

    public static int computeInt32Size(int field, int value) {
        return CodedOutputByteBufferNano.computeInt32Size(field, value);
    }

    public void writeInt32(int field, int value) throws IOException {
        this.out.writeInt32(field, value);
    }
}

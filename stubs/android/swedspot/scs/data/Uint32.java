/*
 * Replacement of the outside messaging library (android.swedspot), written for this project from
 * its callers alone: only the members they use. See README.md.
 */
package android.swedspot.scs.data;

import java.nio.ByteBuffer;

/**
 * Value in four bytes, big-endian.
 */
public class Uint32 extends SCSData {
    public Uint32(int value) {
        super(ByteBuffer.allocate(Integer.BYTES).putInt(value).array());
    }

    public int getIntValue() {
        return ByteBuffer.wrap(getData()).getInt();
    }
}

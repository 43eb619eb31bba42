/*
 * Replacement of the outside messaging library (android.swedspot), written for this project from
 * its callers alone: only the members they use. See README.md.
 */
package android.swedspot.scs.data;

import java.nio.ByteBuffer;

/**
 * Signed value in two bytes, big-endian.
 */
public class SCSShort extends SCSData {
    public SCSShort(short value) {
        super(ByteBuffer.allocate(Short.BYTES).putShort(value).array());
    }

    public int getIntValue() {
        return ByteBuffer.wrap(getData()).getShort();
    }
}

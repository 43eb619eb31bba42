/*
 * Replacement of the outside messaging library (android.swedspot), written for this project from
 * its callers alone: only the members they use. See README.md.
 */
package android.swedspot.scs.data;

/**
 * Unsigned value in one byte.
 */
public class Uint8 extends SCSData {
    public Uint8(int value) {
        super(new byte[] {(byte) value});
    }

    public int getIntValue() {
        return getData()[0] & 0xFF;
    }
}

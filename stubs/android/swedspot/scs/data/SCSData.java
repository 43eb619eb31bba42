/*
 * Replacement of the outside messaging library (android.swedspot), written for this project from
 * its callers alone: only the members they use. See README.md.
 */
package android.swedspot.scs.data;

/**
 * A signal value, held as its encoded bytes.
 */
public class SCSData {
    private final byte[] data;

    public SCSData(byte[] data) {
        this.data = data.clone();
    }

    public byte[] getData() {
        return data.clone();
    }
}

/*
 * Replacement of the outside messaging library (android.swedspot), written for this project from
 * its callers alone: only the members they use. See README.md.
 */
package android.swedspot.scs;

/**
 * Signal layer on top of an SDP node, created by {@link SCSFactory#createSCSInstance}.
 */
public interface SCS {
    void setDataListener(SCSDataListener listener);

    /**
     * Sends SUBSCRIBE for the id; from then on DATA for it reaches the data listener.
     */
    void subscribe(int dataId);
}

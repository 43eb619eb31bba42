/*
 * Replacement of the outside messaging library (android.swedspot), written for this project from
 * its callers alone: only the members they use. See README.md.
 */
package android.swedspot.scs;

import android.swedspot.scs.data.SCSData;

/**
 * Receives the signal values that reach an SCS, and answers the requests for values.
 */
public interface SCSDataListener {
    /**
     * @return the value to send back as DATA, or null to send nothing
     */
    SCSData request(int dataId);

    void receive(int dataId, SCSData data);
}

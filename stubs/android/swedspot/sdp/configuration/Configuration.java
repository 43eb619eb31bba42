/*
 * Replacement of the outside messaging library (android.swedspot), written for this project from
 * its callers alone: only the members they use. See README.md.
 */
package android.swedspot.sdp.configuration;

import android.swedspot.scs.SignalInfo;

import java.util.Map;

/**
 * The signals that the nodes know: their units, data types and descriptions.
 */
public interface Configuration {
    void printConfig();

    String getUnit(int signalId);

    /**
     * @return the name of the signal's {@link android.swedspot.scs.data.DataType}
     * @throws IllegalArgumentException for an id that is not configured
     */
    String getDataType(int signalId);

    boolean isSignalConfigured(int signalId);

    SignalInfo getSignalInformation(int signalId);

    Map<Integer, SignalInfo> getConfiguredSignals();

    long getMaximumSignalPayloadSize();
}

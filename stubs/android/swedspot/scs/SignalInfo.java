/*
 * Replacement of the outside messaging library (android.swedspot), written for this project from
 * its callers alone: only the members they use. See README.md.
 */
package android.swedspot.scs;

import android.swedspot.scs.data.DataType;
import android.swedspot.scs.data.SCSData;
import android.swedspot.sdp.util.Tuple;

import java.util.List;

/**
 * Description of one configured signal.
 */
public interface SignalInfo {
    String getName();

    String getDescription();

    long getRepetitionRate();

    String getUnit();

    DataType getDataType();

    boolean isDiscrete();

    double getMinValue();

    double getMaxValue();

    double getResolution();

    List<Tuple<SCSData, String>> getAllowedDiscreteValues();
}

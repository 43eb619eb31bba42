/*
 * Describes a signal limited to a caller-supplied list of values, each paired with a string. It
 * reports itself as discrete, and its range getters return fixed numbers rather than values taken
 * from the list.
 */
package com.zalnera.vil.signal;

import android.swedspot.scs.data.DataType;
import android.swedspot.scs.data.SCSData;
import android.swedspot.sdp.util.Tuple;

import java.util.List;

public class DiscreteSignalInfo extends AbstractSignalInfo {
    private final List<Tuple<SCSData, String>> allowedValues;

    public DiscreteSignalInfo(String name, String description, long repetitionRate, String unit, DataType dataType,
            List<Tuple<SCSData, String>> allowedValues) {
        super(name, description, repetitionRate, unit, dataType);
        // Only the reference is kept, not a copy, so later caller changes to the list show through
        // getAllowedDiscreteValues; null is stored as is.
        this.allowedValues = allowedValues;
    }

    public boolean isDiscrete() {
        return true;
    }

    public double getMinValue() {
        return 0;
    }

    public double getMaxValue() {
        return 0;
    }

    /**
     * Always 1, whatever the spacing of the listed values.
     */
    public double getResolution() {
        return 1;
    }

    public List<Tuple<SCSData, String>> getAllowedDiscreteValues() {
        return allowedValues;
    }
}

/*
 * Describes a signal whose values lie on a numeric range, adding a minimum, maximum and resolution
 * to the shared fields. It always reports itself as not discrete.
 */
package com.zalnera.vil.signal;

import android.swedspot.scs.data.DataType;
import android.swedspot.scs.data.SCSData;
import android.swedspot.sdp.util.Tuple;

import java.util.ArrayList;
import java.util.List;

public class ContinuosSignalInfo extends AbstractSignalInfo {
    private final double minValue;
    private final double maxValue;
    private final double resolution;

    /**
     * The range is stored as given: nothing checks that minValue is at most maxValue or that
     * resolution is positive.
     */
    public ContinuosSignalInfo(String name, String description, long repetitionRate, String unit, DataType dataType,
                               double minValue, double maxValue, double resolution) {
        super(name, description, repetitionRate, unit, dataType);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.resolution = resolution;
    }

    public boolean isDiscrete() {
        return false;
    }

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public double getResolution() {
        return resolution;
    }

    /**
     * Builds a new empty list on each call, so callers never see allowed values, and changes they
     * make to it are not kept.
     */
    public List<Tuple<SCSData, String>> getAllowedDiscreteValues() {
        return new ArrayList<Tuple<SCSData, String>>();
    }
}

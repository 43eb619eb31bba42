/*
 * Holds the five descriptive fields that every signal description shares. The constructor sets
 * them once and the getters return them unchanged. Subclasses add whether the signal is discrete,
 * its numeric range and any allowed values.
 */
package com.zalnera.vil.signal;

import android.swedspot.scs.SignalInfo;
import android.swedspot.scs.data.DataType;

public abstract class AbstractSignalInfo implements SignalInfo {
    private final String name;
    private final String description;
    private final long repetitionRate;
    private final String unit;
    private final DataType dataType;

    /**
     * Arguments are stored as given, with no checks, so null strings or a null data type pass
     * straight through to the getters.
     */
    public AbstractSignalInfo(String name, String description, long repetitionRate, String unit, DataType dataType) {
        this.name = name;
        this.description = description;
        this.repetitionRate = repetitionRate;
        this.unit = unit;
        this.dataType = dataType;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public long getRepetitionRate() {
        return repetitionRate;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public DataType getDataType() {
        return dataType;
    }
}

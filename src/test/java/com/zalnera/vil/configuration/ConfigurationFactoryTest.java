/*
 * Checks the configuration that ConfigurationFactory returns against fixed entries: a continuous
 * signal, a discrete one with labelled values, the payload limit, and how each lookup treats an id
 * that is not configured.
 */
package com.zalnera.vil.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import android.swedspot.scs.SignalInfo;
import android.swedspot.scs.data.DataType;
import android.swedspot.sdp.configuration.Configuration;

import org.junit.jupiter.api.Test;

class ConfigurationFactoryTest {

    /**
     * JUnit makes a new test instance for each test method, so the factory is called again for
     * each test.
     */
    private final Configuration configuration = ConfigurationFactory.getConfiguration();

    @Test
    void describesContinuousAndDiscreteSignals() {
        assertEquals("REVOLUTIONS_PER_MINUTE", configuration.getUnit(262));
        assertEquals("FLOAT", configuration.getDataType(262));
        SignalInfo engineSpeed = configuration.getSignalInformation(262);
        assertEquals("Engine speed", engineSpeed.getName());
        assertFalse(engineSpeed.isDiscrete());
        // Doubles are compared exactly; 10000.0 and 0.125 are both exact in binary, so no
        // tolerance is needed.
        assertEquals(10000.0, engineSpeed.getMaxValue());
        assertEquals(0.125, engineSpeed.getResolution());

        SignalInfo distraction = configuration.getSignalInformation(513);
        assertTrue(distraction.isDiscrete());
        assertEquals(DataType.UINT8, distraction.getDataType());
        // Index 4 is the fifth allowed value of signal 513, and second() is its label.
        assertEquals("Very high", distraction.getAllowedDiscreteValues().get(4).second());

        assertTrue(configuration.getConfiguredSignals().containsKey(0xDDF1));
        // 4 * 1024 * 1024 is 4194304 bytes.
        assertEquals(4 * 1024 * 1024, configuration.getMaximumSignalPayloadSize());
    }

    @Test
    void unknownIdIsRefused() {
        assertFalse(configuration.isSignalConfigured(999));
        // An unknown id makes getUnit and getDataType throw, while getSignalInformation below
        // returns null. Callers must handle both forms.
        assertThrows(IllegalArgumentException.class, () -> configuration.getUnit(999));
        assertThrows(IllegalArgumentException.class, () -> configuration.getDataType(999));
        assertNull(configuration.getSignalInformation(999));
    }
}

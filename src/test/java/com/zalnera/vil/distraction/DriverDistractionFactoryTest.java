/*
 * Sends raw bytes for signals 513, 515 and 516 from one Vehicle on the distraction port and checks
 * what a Recorder hears. For 513 that is level changes; for 515 and 516 it is light and stealth
 * mode changes. The distraction instance and the vehicle are shared by all tests, so each test
 * removes its listeners. Levels are taken relative to whatever level earlier tests left.
 */
package com.zalnera.vil.distraction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zalnera.vil.Recorder;
import com.zalnera.vil.Vehicle;
import com.zalnera.vil.configuration.VilConstants;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DriverDistractionFactoryTest {

    /**
     * getInstance is called once for the class, so every test works on the same listeners and
     * current level.
     */
    private static final DriverDistraction DISTRACTION = DriverDistractionFactory.getInstance();
    private static Vehicle vehicle;

    private final Recorder listener = new Recorder();

    @BeforeAll
    static void connect() {
        // One connection serves every test in the class.
        vehicle = new Vehicle(VilConstants.DRIVER_DISTRACTION_PORT);
    }

    @AfterEach
    void removeListener() {
        // Removing the listener after each test keeps the count at the 1 expected when the next
        // test adds one.
        DISTRACTION.removeListener(listener);
    }

    @Test
    void levelReachesListenersWhenItChanges() throws InterruptedException {
        // Values are relative to the level now held. With a level of 2, for example, the bytes
        // sent are 03, 03 and 04; %02x writes each as one byte of hex.
        int level = DISTRACTION.addListener(listener).getLevel();
        assertEquals(1, DISTRACTION.getNumberOfListeners());
        vehicle.send(513, String.format("%02x", level + 1));
        // Repeating the same level gives no second call, because the next call read below is
        // already level + 2.
        vehicle.send(513, String.format("%02x", level + 1));
        vehicle.send(513, String.format("%02x", level + 2));
        assertEquals("level " + (level + 1), listener.next());
        assertEquals("level " + (level + 2), listener.next());
        // Adding the same listener again returns the level that the last message set.
        assertEquals(level + 2, DISTRACTION.addListener(listener).getLevel());

        DISTRACTION.removeListener(listener);
        // The witness is a sync point: once it hears level + 3, the removed listener would have
        // heard it too. Its empty queue therefore shows the removal worked.
        Recorder witness = new Recorder();
        DISTRACTION.addListener(witness);
        vehicle.send(513, String.format("%02x", level + 3));
        assertEquals("level " + (level + 3), witness.next());
        assertNull(listener.poll());
        DISTRACTION.removeListener(witness);
    }

    @Test
    void listenersMayRemoveThemselvesWhenNotified() throws InterruptedException {
        // Each recorder removes itself from inside its own callback. Both still hear the change,
        // so removal during notification does not skip the next listener.
        Recorder first = new Recorder(DISTRACTION::removeListener);
        Recorder second = new Recorder(DISTRACTION::removeListener);
        int level = DISTRACTION.addListener(first).getLevel();
        DISTRACTION.addListener(second);
        vehicle.send(513, String.format("%02x", level + 1));
        assertEquals("level " + (level + 1), first.next());
        assertEquals("level " + (level + 1), second.next());
        assertEquals(0, DISTRACTION.getNumberOfListeners());
    }

    @Test
    void lightAndStealthModesReachListenersWhenTheyChange() throws InterruptedException {
        DISTRACTION.addListener(listener);
        // 515 gets 01, 02, then 00, and 516 gets 01, then 00. Only four calls come, so the 02 on
        // 515 produces none between NIGHT_MODE and STEALTH_MODE.
        vehicle.send(515, "01");
        vehicle.send(515, "02");
        vehicle.send(516, "01");
        vehicle.send(515, "00");
        vehicle.send(516, "00");
        assertEquals("NIGHT_MODE", listener.next());
        assertEquals("STEALTH_MODE", listener.next());
        assertEquals("DAY_MODE", listener.next());
        assertEquals("NORMAL_MODE", listener.next());
    }
}

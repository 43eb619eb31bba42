/*
 * Checks the button controller two ways: four-byte values for signal 514 sent from a Vehicle, and
 * direct keyPressed and keyLongPressed calls. A Recorder takes each call. The listener is removed
 * after every test so that none outlives its test.
 */
package com.zalnera.vil.keys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zalnera.vil.Recorder;
import com.zalnera.vil.Vehicle;
import com.zalnera.vil.configuration.VilConstants;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HardwareButtonControllerFactoryTest {

    private final HardwareButtonController controller = HardwareButtonControllerFactory.getInstance();
    private final Recorder listener = new Recorder();

    @AfterEach
    void removeListener() {
        controller.removeListener(listener);
    }

    @Test
    void singleKeyBitIsPressedOtherValuesAreDropped() throws InterruptedException {
        controller.addListener(listener);
        Vehicle vehicle = new Vehicle(VilConstants.HARDWARE_BUTTON_PORT);
        // Of the four values, 00000001 and 00000400 each have one bit set and arrive as HOME and
        // POWER. 00000011 has two bits and 00000000 has none; neither gives a call, since the call
        // after HOME is POWER.
        vehicle.send(514, "00000001");
        vehicle.send(514, "00000011");
        vehicle.send(514, "00000000");
        vehicle.send(514, "00000400");
        assertEquals("pressed HOME", listener.next());
        assertEquals("pressed POWER", listener.next());
    }

    @Test
    void keysDispatchDirectlyAndNullListenerIsRefused() throws InterruptedException {
        controller.addListener(listener);
        // Called directly, keys reach the listener in call order, long press first.
        controller.keyLongPressed(Key.BACK);
        controller.keyPressed(Key.UP);
        assertEquals("long pressed BACK", listener.next());
        assertEquals("pressed UP", listener.next());
        // A null listener is refused with NullPointerException when it is added.
        assertThrows(NullPointerException.class, () -> controller.addListener(null));
    }

    @Test
    void listenersMayRemoveThemselvesOnAKey() throws InterruptedException {
        // As in the distraction test, each recorder removes itself during its own callback, and
        // both must still get HOME. The count of 0 shows that both removals took effect.
        Recorder first = new Recorder(controller::removeListener);
        Recorder second = new Recorder(controller::removeListener);
        controller.addListener(first);
        controller.addListener(second);
        controller.keyPressed(Key.HOME);
        assertEquals("pressed HOME", first.next());
        assertEquals("pressed HOME", second.next());
        assertEquals(0, controller.numberOfListeners());
    }
}

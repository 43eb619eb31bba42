/*
 * Runs the signal proxy against one Vehicle on the API port; the vehicle and the proxy instance
 * are shared by all tests. WITNESS, registered for 517, turns every sync into a barrier, so an
 * empty poll after a sync shows that a value was not delivered. The tests cover register,
 * unregister and removeListener, removal during notification, values an app sends to the vehicle,
 * and one-shot requests.
 */
package com.zalnera.vil.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import android.swedspot.scs.data.Uint8;
import android.swedspot.sdp.SDPMessageType;

import com.zalnera.vil.Recorder;
import com.zalnera.vil.Vehicle;
import com.zalnera.vil.configuration.VilConstants;

import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VilSignalProxyFactoryTest {

    private static final VilSignalProxy PROXY = VilSignalProxyFactory.getInstance();
    private static final Recorder WITNESS = new Recorder();
    private static Vehicle vehicle;

    @BeforeAll
    static void connect() throws InterruptedException {
        // WITNESS is registered before the vehicle connects, so the first sync also shows that the
        // connection works end to end.
        PROXY.register(WITNESS, Set.of(517));
        vehicle = new Vehicle(VilConstants.API_PORT);
        sync();
    }

    /**
     * Returns once the proxy has handled all that the vehicle sent before.
     */
    private static void sync() throws InterruptedException {
        // This relies on the proxy handling vehicle messages in the order they were sent. WITNESS
        // is registered for 517 only, so its queue holds nothing else.
        vehicle.send(517, "01");
        assertEquals("517 Uint8 01", WITNESS.next());
    }

    @Test
    void registeredSignalsReachTheListenerUntilUnregistered() throws InterruptedException {
        Recorder listener = new Recorder();
        PROXY.register(listener, Set.of(264, 513));
        // 264 is decoded as SCSShort, so fffe is the signed value -2, while 513 becomes a one-byte
        // Uint8.
        vehicle.send(264, "fffe");
        vehicle.send(513, "03");
        assertEquals("264 SCSShort fffe", listener.next());
        assertEquals("513 Uint8 03", listener.next());

        // Only 264 is dropped; 513 stays registered until removeListener below.
        PROXY.unregister(listener, Set.of(264));
        vehicle.send(264, "0001");
        sync();
        // After the sync, an empty queue shows that the 264 value was not delivered.
        assertNull(listener.poll());

        // removeListener drops every id the listener still holds, here 513.
        PROXY.removeListener(listener);
        vehicle.send(513, "04");
        sync();
        assertNull(listener.poll());
    }

    @Test
    void listenersMayRemoveThemselvesOnASignal() throws InterruptedException {
        // Both recorders remove themselves while being notified on 302, and both must still get
        // the value.
        Recorder first = new Recorder(PROXY::removeListener);
        Recorder second = new Recorder(PROXY::removeListener);
        PROXY.register(first, Set.of(302));
        PROXY.register(second, Set.of(302));
        vehicle.send(302, "01");
        assertEquals("302 Uint8 01", first.next());
        assertEquals("302 Uint8 01", second.next());
    }

    @Test
    void sentValueReachesTheVehicleAndAnswersItsRequest() throws InterruptedException {
        Recorder app = new Recorder();
        // A value sent for 300 with app as its owner reaches the vehicle first as PROVIDE with no
        // data, hence the trailing space. It then arrives as DATA 01; next skips any other message
        // types in between.
        PROXY.send(app, 300, new Uint8(1));
        assertEquals("PROVIDE 300 ", vehicle.next(SDPMessageType.PROVIDE));
        assertEquals("DATA 300 01", vehicle.next(SDPMessageType.DATA));
        // When the vehicle asks for 300, the proxy answers with the value last sent, 01.
        vehicle.request(300);
        assertEquals("DATA 300 01", vehicle.next(SDPMessageType.DATA));

        // Removing the app that sent 300 makes the proxy revoke that id.
        PROXY.removeListener(app);
        assertEquals("REVOKE 300 ", vehicle.next(SDPMessageType.REVOKE));
    }

    @Test
    void requestedValueReachesTheListenerOnce() throws InterruptedException {
        // 01 is sent and synced before the app exists, so it can reach the app only through the
        // request below.
        vehicle.send(301, "01");
        sync();
        Recorder app = new Recorder();
        PROXY.requestValue(app, Set.of(301));
        // After the REQUEST reaches the vehicle, the app gets the 01 sent earlier.
        assertEquals("REQUEST 301 ", vehicle.next(SDPMessageType.REQUEST));
        assertEquals("301 Uint8 01", app.next());

        // A later 00 for 301 never reaches the app, so requestValue delivers one value rather than
        // a subscription.
        vehicle.send(301, "00");
        sync();
        assertNull(app.poll());
    }
}

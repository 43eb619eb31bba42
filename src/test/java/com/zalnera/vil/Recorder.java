/*
 * Turns every callback of the distraction, button and signal listener interfaces into one text
 * line in a thread-safe queue. A test can then block until a callback arrives from another thread
 * and compare its text and order. Every callback goes through record, which queues the line and
 * then runs the onCall hook. Tests pass a hook that removes the recorder from its source, to check
 * removal during notification.
 */
package com.zalnera.vil;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import android.swedspot.scs.SCSDataListener;
import android.swedspot.scs.data.SCSData;

import com.zalnera.vil.distraction.DriverDistractionLevel;
import com.zalnera.vil.distraction.DriverDistractionListener;
import com.zalnera.vil.distraction.LightMode;
import com.zalnera.vil.distraction.StealthMode;
import com.zalnera.vil.keys.HardwareButtonListener;
import com.zalnera.vil.keys.Key;

import java.util.HexFormat;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * A listener of every kind that writes down each call it gets, as a line of text.
 */
public class Recorder implements DriverDistractionListener, HardwareButtonListener, SCSDataListener {
    /**
     * The queue is unbounded, so add in record never blocks the notifying thread. It can be filled
     * from one thread while the test drains it from another.
     */
    private final BlockingQueue<String> calls = new LinkedBlockingQueue<String>();
    private final Consumer<Recorder> onCall;

    public Recorder() {
        // The default hook does nothing.
        this(recorder -> { });
    }

    /**
     * @param onCall run with this recorder after each call is written down
     */
    public Recorder(Consumer<Recorder> onCall) {
        this.onCall = onCall;
    }

    /**
     * @return the next call, waiting for it up to five seconds
     */
    public String next() throws InterruptedException {
        String call = calls.poll(5, TimeUnit.SECONDS);
        // A timeout gives null, which becomes a test failure here rather than a null compared
        // later.
        assertNotNull(call, "no call came");
        return call;
    }

    /**
     * @return the next call if one has come, else null
     */
    public String poll() {
        // Does not wait, so a test calls it after a sync point to show that nothing arrived.
        return calls.poll();
    }

    private void record(String call) {
        // The line is queued before the hook runs, so a hook that removes this recorder cannot
        // lose the call that triggered it.
        calls.add(call);
        onCall.accept(this);
    }

    @Override
    public void levelChanged(DriverDistractionLevel level) {
        record("level " + level.getLevel());
    }

    @Override
    public void lightModeChanged(LightMode lightMode) {
        record(lightMode.toString());
    }

    @Override
    public void stealthModeChanged(StealthMode stealthMode) {
        record(stealthMode.toString());
    }

    @Override
    public void onPressed(Key key) {
        record("pressed " + key);
    }

    @Override
    public void onLongPressed(Key key) {
        record("long pressed " + key);
    }

    @Override
    public SCSData request(int dataId) {
        // When asked for a value, the recorder never offers one.
        return null;
    }

    @Override
    public void receive(int dataId, SCSData data) {
        // Gives lines such as "513 Uint8 03": the id, the runtime class of the decoded value, and
        // its bytes in hex. Tests therefore also check how each id was decoded.
        record(dataId + " " + data.getClass().getSimpleName() + " " + HexFormat.of().formatHex(data.getData()));
    }
}

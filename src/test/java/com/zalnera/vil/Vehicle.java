/*
 * Opens a VehicleStandIn on the given gateway port and queues every message that reaches it
 * through update, so tests can wait for what the library sent. send takes a value as hex text.
 * next waits for the next message of one type and formats it for a plain string compare.
 */
package com.zalnera.vil;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import android.swedspot.sdp.SDPMessageType;
import android.swedspot.sdp.model.SDPMessage;
import android.swedspot.sdp.observer.SDPNode;

import java.util.HexFormat;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import vehicle.VehicleStandIn;

/**
 * The vehicle stand-in, connected to a gateway port, keeping what reaches it for a test to wait on.
 */
public class Vehicle extends VehicleStandIn {
    private final BlockingQueue<SDPMessage> received = new LinkedBlockingQueue<SDPMessage>();

    public Vehicle(int port) {
        open(port);
    }

    public void send(int dataId, String hex) {
        // parseHex turns "fffe" into the two bytes 0xff 0xfe; an odd length or a non-hex digit
        // throws IllegalArgumentException.
        send(dataId, HexFormat.of().parseHex(hex));
    }

    @Override
    public void update(SDPMessage message, SDPNode fromNode) {
        // The base class handles the message first; the copy is queued afterwards.
        super.update(message, fromNode);
        received.add(message);
    }

    /**
     * @return the next message of the type that reached the vehicle, as "TYPE ID HEX", passing over
     *         the others and waiting up to five seconds for each
     */
    public String next(SDPMessageType type) throws InterruptedException {
        SDPMessage message;
        do {
            // Messages of other types are taken off the queue and dropped, so a later next for
            // those types will not see them. The five-second wait restarts for each message.
            message = received.poll(5, TimeUnit.SECONDS);
            assertNotNull(message, "no " + type + " came");
        } while (message.getMessageHeader().getMessageType() != type);
        // Only the first data id is shown, and empty packed data leaves a trailing space, as in
        // "PROVIDE 300 ".
        return type + " "
                + message.getMessageHeader().getDataIds().getIds()[0] + " "
                + HexFormat.of().formatHex(message.getPackedData().getPackedData());
    }
}

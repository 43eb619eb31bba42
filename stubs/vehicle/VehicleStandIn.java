/*
 * Vehicle stand-in: the vehicle is a device, so this is a plain stand-in for it, not a model of
 * one. It joins a VIL gateway on localhost as a client and sends, requests and subscribes to
 * signals as typed on standard input. See README.md.
 */
package vehicle;

import android.swedspot.sdp.SDPFactory;
import android.swedspot.sdp.SDPMessageType;
import android.swedspot.sdp.model.SDPMessage;
import android.swedspot.sdp.observer.SDPGatewayNode;
import android.swedspot.sdp.observer.SDPNode;
import android.swedspot.sdp.observer.SDPNodeImpl;
import android.swedspot.sdp.routing.SDPNodeEthAddress;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Prints every message it receives, and answers a REQUEST for an id it has sent with the last value.
 */
public class VehicleStandIn extends SDPNodeImpl {
    private static final String USAGE = "Commands: send ID HEX | request ID | subscribe ID";

    private final Map<Integer, byte[]> lastSent = new ConcurrentHashMap<Integer, byte[]>();

    /**
     * Connects to the gateway server at the port on localhost.
     */
    public void open(int port) {
        SDPGatewayNode gateway = SDPFactory.createGatewayClientInstance();
        gateway.init(new SDPNodeEthAddress("localhost", port), this);
        gateway.start();
    }

    @Override
    public void send(int dataId, byte[] data) {
        lastSent.put(dataId, data);
        super.send(dataId, data);
    }

    @Override
    public void update(SDPMessage message, SDPNode fromNode) {
        super.update(message, fromNode);
        SDPMessageType type = message.getMessageHeader().getMessageType();
        int[] ids = message.getMessageHeader().getDataIds().getIds();
        System.out.println(type + " " + Arrays.toString(ids) + " "
                + HexFormat.of().formatHex(message.getPackedData().getPackedData()));
        if (type == SDPMessageType.REQUEST) {
            for (int dataId : ids) {
                byte[] last = lastSent.get(dataId);
                if (last != null) {
                    send(dataId, last);
                }
            }
        }
    }

    /**
     * @param args the gateway port: 9898 distraction, 9899 buttons, 8251 signal proxy
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        VehicleStandIn vehicle = new VehicleStandIn();
        vehicle.open(Integer.parseInt(args[0]));
        System.out.println(USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "send":
                        vehicle.send(Integer.parseInt(words[1]), HexFormat.of().parseHex(words[2]));
                        break;
                    case "request":
                        vehicle.request(Integer.parseInt(words[1]));
                        break;
                    case "subscribe":
                        vehicle.subscribe(Integer.parseInt(words[1]));
                        break;
                    case "":
                        break;
                    default:
                        System.out.println(USAGE);
                }
            } catch (RuntimeException e) {
                System.out.println(USAGE);
            }
        }
        // Leaves a moment for the answers to what was sent last.
        Thread.sleep(1000);
    }
}

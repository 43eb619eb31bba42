/*
 * Replacement of the outside messaging library (android.swedspot), written for this project from
 * its callers alone: only the members they use. See README.md.
 */
package android.swedspot.sdp.observer;

import android.swedspot.sdp.SDPMessageType;
import android.swedspot.sdp.model.SDPMessage;
import android.swedspot.sdp.routing.SDPNodeEthAddress;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Joins its linked node to the nodes of other processes over TCP. Each connection is one peer: a
 * message from the linked node is written to every peer, and a message read from a peer goes on to
 * the linked node and the other peers. On the wire a message is its type, id count, ids, data
 * length and data, written with a {@link DataOutputStream}.
 */
public class SDPGatewayNode extends SDPNodeImpl {
    private static final Logger LOGGER = LoggerFactory.getLogger(SDPGatewayNode.class);

    private final boolean server;
    private final Set<DataOutputStream> peers = new CopyOnWriteArraySet<DataOutputStream>();
    private SDPNodeEthAddress address;

    /**
     * @param server true to listen at the address, false to connect to it
     */
    public SDPGatewayNode(boolean server) {
        this.server = server;
    }

    public void init(SDPNodeEthAddress address, SDPNode node) {
        this.address = address;
        connect(node);
    }

    /**
     * Opens the link: listens at the address, or connects to it. A failure is logged.
     */
    public void start() {
        try {
            if (server) {
                ServerSocket serverSocket = new ServerSocket(address.port(), 50,
                        InetAddress.getByName(address.host()));
                daemon(() -> accept(serverSocket), "gateway server " + address.port());
            } else {
                open(new Socket(address.host(), address.port()));
            }
        } catch (IOException e) {
            LOGGER.error("Gateway could not open " + address + ": " + e);
        }
    }

    @Override
    public void update(SDPMessage message, SDPNode fromNode) {
        super.update(message, fromNode);
        write(message, null);
    }

    private void accept(ServerSocket serverSocket) {
        try {
            while (true) {
                open(serverSocket.accept());
            }
        } catch (IOException e) {
            LOGGER.error("Gateway stopped listening at " + address + ": " + e);
        }
    }

    private void open(Socket socket) throws IOException {
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        peers.add(out);
        daemon(() -> read(socket, out), "gateway peer " + socket.getRemoteSocketAddress());
    }

    private void read(Socket socket, DataOutputStream out) {
        try (socket; DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
            while (true) {
                SDPMessageType type = SDPMessageType.values()[in.readByte()];
                int[] ids = new int[in.readInt()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = in.readInt();
                }
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                SDPMessage message = new SDPMessage(type, ids, data);
                try {
                    handOn(message, null);
                } catch (RuntimeException e) {
                    LOGGER.error("Message " + message + " failed: " + e);
                }
                write(message, out);
            }
        } catch (IOException e) {
            LOGGER.info("Gateway peer " + socket.getRemoteSocketAddress() + " closed");
        } finally {
            peers.remove(out);
        }
    }

    private void write(SDPMessage message, DataOutputStream except) {
        int[] ids = message.getMessageHeader().getDataIds().getIds();
        byte[] data = message.getPackedData().getPackedData();
        for (DataOutputStream out : peers) {
            if (out == except) {
                continue;
            }
            synchronized (out) {
                try {
                    out.writeByte(message.getMessageHeader().getMessageType().ordinal());
                    out.writeInt(ids.length);
                    for (int id : ids) {
                        out.writeInt(id);
                    }
                    out.writeInt(data.length);
                    out.write(data);
                    out.flush();
                } catch (IOException e) {
                    LOGGER.info("Gateway peer dropped: " + e);
                    peers.remove(out);
                }
            }
        }
    }

    private static void daemon(Runnable task, String name) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        thread.start();
    }
}

/*
 * Replacement of the outside messaging library (android.swedspot), written for this project from
 * its callers alone: only the members they use. See README.md.
 */
package android.swedspot.sdp.observer;

import android.swedspot.sdp.SDPMessageType;
import android.swedspot.sdp.model.SDPMessage;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A plain node: each message it makes goes to every linked node, and each message it receives goes
 * on to every linked node but the one it came from.
 */
public class SDPNodeImpl implements SDPNode {
    private final Set<SDPNode> links = new CopyOnWriteArraySet<SDPNode>();
    private final AtomicLong sent = new AtomicLong();
    private final AtomicLong received = new AtomicLong();

    @Override
    public void connect(SDPNode node) {
        if (links.add(node)) {
            node.connect(this);
        }
    }

    @Override
    public void update(SDPMessage message, SDPNode fromNode) {
        received.incrementAndGet();
        handOn(message, fromNode);
    }

    @Override
    public void subscribe(int dataId) {
        handOn(SDPMessageType.SUBSCRIBE, dataId, null);
    }

    @Override
    public void unsubscribe(int dataId) {
        handOn(SDPMessageType.UNSUBSCRIBE, dataId, null);
    }

    @Override
    public void provide(int dataId) {
        handOn(SDPMessageType.PROVIDE, dataId, null);
    }

    @Override
    public void unprovide(int dataId) {
        handOn(SDPMessageType.REVOKE, dataId, null);
    }

    @Override
    public void request(int dataId) {
        handOn(SDPMessageType.REQUEST, dataId, null);
    }

    @Override
    public void send(int dataId, byte[] data) {
        handOn(SDPMessageType.DATA, dataId, data);
    }

    private void handOn(SDPMessageType type, int dataId, byte[] data) {
        handOn(new SDPMessage(type, new int[] {dataId}, data), null);
    }

    /**
     * Hands the message to every linked node but fromNode.
     */
    protected void handOn(SDPMessage message, SDPNode fromNode) {
        for (SDPNode node : links) {
            if (node != fromNode) {
                sent.incrementAndGet();
                node.update(message, this);
            }
        }
    }

    @Override
    public String getInServicePerformance() {
        return "[sent: " + sent + ", received: " + received + "]";
    }
}

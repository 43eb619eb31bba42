/*
 * Replacement of the outside messaging library (android.swedspot), written for this project from
 * its callers alone: only the members they use. See README.md.
 */
package android.swedspot.sdp.observer;

import android.swedspot.sdp.model.SDPMessage;

/**
 * A node that exchanges messages with the nodes linked to it.
 */
public interface SDPNode {
    /**
     * Links this node and the given one, both ways.
     */
    void connect(SDPNode node);

    /**
     * Takes a message handed on by a linked node.
     */
    void update(SDPMessage message, SDPNode fromNode);

    void subscribe(int dataId);

    void unsubscribe(int dataId);

    void provide(int dataId);

    void unprovide(int dataId);

    void request(int dataId);

    void send(int dataId, byte[] data);

    /**
     * @return the counts of the messages this node has sent and received
     */
    String getInServicePerformance();
}

/*
 * Replacement of the outside messaging library (android.swedspot), written for this project from
 * its callers alone: only the members they use. See README.md.
 */
package android.swedspot.sdp;

import android.swedspot.sdp.observer.SDPGatewayNode;
import android.swedspot.sdp.observer.SDPNode;
import android.swedspot.sdp.observer.SDPNodeImpl;

public final class SDPFactory {

    private SDPFactory() {
    }

    public static SDPNode createNodeInstance() {
        return new SDPNodeImpl();
    }

    /**
     * A gateway that listens for TCP connections at its address.
     */
    public static SDPGatewayNode createGatewayServerInstance() {
        return new SDPGatewayNode(true);
    }

    /**
     * A gateway that connects to a gateway server at its address.
     */
    public static SDPGatewayNode createGatewayClientInstance() {
        return new SDPGatewayNode(false);
    }
}

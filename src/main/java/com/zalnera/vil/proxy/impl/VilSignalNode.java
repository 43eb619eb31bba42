/*
 * SDP node that, when constructed, creates a gateway server on the API address and port constants,
 * attaches itself as that server's node and starts it, so each instance brings up its own server.
 */
package com.zalnera.vil.proxy.impl;

import android.swedspot.sdp.SDPFactory;
import android.swedspot.sdp.observer.SDPGatewayNode;
import android.swedspot.sdp.observer.SDPNodeImpl;
import android.swedspot.sdp.routing.SDPNodeEthAddress;

import com.zalnera.vil.configuration.VilConstants;

public class VilSignalNode extends SDPNodeImpl {
    public VilSignalNode() {
        final SDPGatewayNode serverNode = SDPFactory.createGatewayServerInstance();
        // Starts a local gateway server attached to this node.
        serverNode.init(new SDPNodeEthAddress(VilConstants.API_ADDRESS, VilConstants.API_PORT), this);
        serverNode.start();
    }



}

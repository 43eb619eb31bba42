/*
 * Replacement of the outside messaging library (android.swedspot), written for this project from
 * its callers alone: only the members they use. See README.md.
 */
package android.swedspot.sdp.routing;

/**
 * Host and TCP port of a gateway.
 */
public record SDPNodeEthAddress(String host, int port) {
}

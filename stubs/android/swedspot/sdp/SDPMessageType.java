/*
 * Replacement of the outside messaging library (android.swedspot), written for this project from
 * its callers alone: only the members they use. See README.md.
 */
package android.swedspot.sdp;

public enum SDPMessageType {
    ACKNOWLEDGE, SUBSCRIBE, UNSUBSCRIBE, PROVIDE, REVOKE, QUERY, REQUEST, DATA
}

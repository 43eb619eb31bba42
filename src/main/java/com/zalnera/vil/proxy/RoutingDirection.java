/*
 * Direction of a routed signal, either outgoing or incoming.
 */
package com.zalnera.vil.proxy;

public enum RoutingDirection {
    OUTGOING,
    INCOMING
}

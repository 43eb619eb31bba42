/*
 * Static entry point that returns the VilSignalProxyImpl singleton; the first call loads that
 * class, which builds the proxy and starts its gateway server.
 */
package com.zalnera.vil.proxy;

import com.zalnera.vil.proxy.impl.VilSignalProxyImpl;

/**
 * Creates and returns instances of VilSignalProxy implementations. It is a Factory class.
 *
 * @see VilSignalProxy
 */
public final class VilSignalProxyFactory {

    private VilSignalProxyFactory() {
        // Not instantiable.
    }

    /**
     * Returns an instance of a VilSignalProxy implementation.
     *
     * @return an instance of a VilSignalProxy implementation.
     * @see VilSignalProxy
     */
    public static VilSignalProxy getInstance() {
        return VilSignalProxyImpl.getInstance();
    }
}

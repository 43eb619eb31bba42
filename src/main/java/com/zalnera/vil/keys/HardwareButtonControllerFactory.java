package com.zalnera.vil.keys;

import com.zalnera.vil.keys.impl.HardwareButtonControllerImpl;

/**
 *
 *         This factory is a singleton implementation that provides access to
 *         the steering wheel buttons listener interface.
 * 
 */
public final class HardwareButtonControllerFactory {

	private HardwareButtonControllerFactory() {
		// hide the constructor
	}

	public static HardwareButtonController getInstance() {
		// The first call loads the implementation, which starts its SDP server and subscribes to
		// button signals.
		return HardwareButtonControllerImpl.getInstance();
	}
}

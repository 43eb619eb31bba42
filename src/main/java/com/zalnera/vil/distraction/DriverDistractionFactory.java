package com.zalnera.vil.distraction;

import com.zalnera.vil.distraction.impl.DriverDistractionImpl;

/**
 * This factory is a singleton implementation that provides access to the
 * Driver Distraction Level interface given that the its success on a given
 * platform.
 *
 */
public final class DriverDistractionFactory {

	private DriverDistractionFactory() {
		// hide the constructor
	}

	public static DriverDistraction getInstance() {
		// The first call loads the implementation, whose eager instance starts its SDP server and
		// subscriptions.
		return DriverDistractionImpl.getInstance();
	}
}

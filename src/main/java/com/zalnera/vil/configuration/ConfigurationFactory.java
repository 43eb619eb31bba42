package com.zalnera.vil.configuration;

import android.swedspot.sdp.configuration.Configuration;

/**
 * This factory is a singleton implementation that provides access to vehicle
 * dependent signals in term of key value pairs.
 */
public final class ConfigurationFactory {

	private ConfigurationFactory() {
		// hide the constructor
	}

	/**
	 * Singleton configuration.
	 */
	public static Configuration getConfiguration() {
		// The driver distraction and hardware button nodes both build their SCS instance from this
		// configuration.
		return SignalsConfigurationImpl.getInstance();
	}
}

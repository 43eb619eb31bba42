package com.zalnera.vil.configuration;

/**
 * All non user changeable constants and variables to be used in the Vil API.
 */
public class VilConstants {
	/**
	 * Zalnera SDP interfaces.
	 */
	public static final String API_ADDRESS = "localhost";
	public static final int API_PORT = 8251;

	/**
	 * Each gateway server is initialised on API_ADDRESS with one of these ports, one port per
	 * node.
	 */
	public static final int DRIVER_DISTRACTION_PORT = 9898;
	public static final int HARDWARE_BUTTON_PORT = 9899;
}

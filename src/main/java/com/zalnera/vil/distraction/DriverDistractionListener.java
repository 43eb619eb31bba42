package com.zalnera.vil.distraction;

/**
 * This observer is instantiated on a subscriber basis, so when a user wants to
 * subscribe to levels it will use this one.
 * 
 *         Here the developer also adds the definition of what a "suitable"
 *         distraction level for allowing the driver to QWERTY-write is.
 * 
 */
public interface DriverDistractionListener {

	/**
	 * Method that trigger every time the level changes.
	 * 
	 * @param level
	 *            the current driver distraction level.
	 */
	void levelChanged(DriverDistractionLevel level);

	/**
	 * Method that tells whether night mode is on or off.
	 * 
	 * @param lightMode
	 *            is the type of light mode.
	 */
	void lightModeChanged(LightMode lightMode);

	/**
	 * Method that returns whether vehicle is in following motion/keep distance
	 * state or not.
	 * 
	 * @param stealthMode
	 *            is the type of stealth mode
	 */
	void stealthModeChanged(StealthMode stealthMode);
}

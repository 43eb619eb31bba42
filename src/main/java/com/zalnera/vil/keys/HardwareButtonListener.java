package com.zalnera.vil.keys;

/**
 * This observer is instantiated on a subscriber basis, so when a user wants to
 * subscribe to button presses it will use this one.
 * 
 */
public interface HardwareButtonListener {

	/**
	 * Method that trigger every time a button is pressed.
	 * 
	 */
	void onPressed(Key key);

	/**
	 * Called for long presses; the same listener receives short presses through onPressed.
	 */
	void onLongPressed(Key key);
}

package com.zalnera.vil.keys;

/**
 * This interface provides the steering wheel buttons presses.
 * 
 */
public interface HardwareButtonController {

	/**
	 * Adds a {@link HardwareButtonListener} to the listener queue. When
	 * a button is pressed all listeners are notified.
	 * 
	 * @param listener
	 *          the listener a developer desires to add
	 */
	void addListener(HardwareButtonListener listener);

	/**
	 * Removes an anticipated removal of the {@link HardwareButtonListener} from
	 * the listener queue.
	 * 
	 * @param listener
	 *          the listener to be removed
	 */
	void removeListener(HardwareButtonListener listener);

	/**
	 * The total number of registered listener in the implementation. This
	 * function should be used for debugging purposes only, this implementation
	 * should not be exposed to the vil client.
	 * 
	 * @return the number of listener that has been added to this controller
	 * 
	 */
	int numberOfListeners();

	/**
	 * Dispatches a short press of the given key to every registered listener's onPressed.
	 */
	void keyPressed(Key key);

	/**
	 * Dispatches a long press to every registered listener's onLongPressed.
	 */
	void keyLongPressed(Key key);

}

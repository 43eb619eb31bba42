package com.zalnera.vil.distraction;

/**
 * This class handles the subscription to the datalistener SCSDataListener.
 * 
 * The implementation interacts with the VAL layer in order to be able to
 * provide an up-to-date driver distraction level to the user.
 * 
 */
public interface DriverDistraction {

	/**
	 * Adds a {@link DriverDistractionListener} to the listener queue.
	 * 
	 * @param listener
	 *            the listener a developer desires to add
	 * @return the current driver distraction level
	 */
	DriverDistractionLevel addListener(DriverDistractionListener listener);

	/**
	 * Removes an anticipated removal of the {@link DriverDistractionListener}
	 * from the listener queue.
	 * 
	 * @param listener
	 *            the listener to be removed
	 */
	void removeListener(DriverDistractionListener listener);

	/**
	 * The total number of registered listener in the implementation. This
	 * function should be used for debugging purposes only, this implementation
	 * should not be exposed to the vil client.
	 * 
	 * @return the number of listener that has been added to the DDL
	 *         (DriverDistractionLevel) implementation
	 * 
	 */
	int getNumberOfListeners();
}

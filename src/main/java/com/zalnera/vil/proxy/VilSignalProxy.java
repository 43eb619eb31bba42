package com.zalnera.vil.proxy;

import android.swedspot.scs.SCSDataListener;
import android.swedspot.scs.data.SCSData;

import java.util.Set;

/**
 * Incoming and outgoing signals in the Vehicle Signal Busses (VSB) can be administrated by implementations of this
 * interface.
 *
 * @see SCSDataListener
 * @see SCSData
 */
public interface VilSignalProxy {

	/**
	 * Registers a listener for all attached proxy listeners.
	 *
	 * @param proxyListener handles the data in packet objects
	 */
	void addListener(SCSDataListener proxyListener);

	/**
	 * Removes a listener from all attached proxy listeners.
	 *
	 * @param proxyListener handles the data in packet objects
	 */
	void removeListener(SCSDataListener proxyListener);

	/**
	 * Registers an IVI app as listening for a broadcasted signal.
	 *
	 * @param proxyListener  handles the data in packet objects
	 * @param signalsToRegister to which identifications the proxyListener should listen to
	 */
	void register(SCSDataListener proxyListener, Set<Integer> signalsToRegister);

	/**
	 * Removes an app from the list of IVI apps listening for broadcasted signal.
	 *
	 * @param proxyListener handles the data in packet objects
	 * @param signalsToUnregister from which identifications the proxyListener should be unsubscribed for
	 */
	void unregister(SCSDataListener proxyListener, Set<Integer> signalsToUnregister);

	/**
	 * Requests the current value of the given signals; the answers are delivered to the listener.
	 *
	 * @param proxyListener listens to responses from this request call
	 * @param signalsToRequest request that these value is filled with values of the last known state
	 */
	void requestValue(SCSDataListener proxyListener, Set<Integer> signalsToRequest);

	/**
	 * The Signal sends broadcasts data from the In Vehicle Infotainment device to an arbitrary (vehicle) data ID.
	 *
	 * @param proxyListener which application puts the value in the outgoing packet
	 * @param signalId data field number
	 * @param dataToSend the dataObject
	 */
	void send(SCSDataListener proxyListener, int signalId, SCSData dataToSend);
}

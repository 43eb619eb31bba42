/*
 * Keeps the latest driver distraction level, light mode and stealth mode received over SDP and
 * passes each change on to the registered listeners. The singleton is built when the class is
 * initialized, and its constructor sets level 0, starts a gateway server on localhost at the
 * driver distraction port and subscribes to three data ids. Incoming values reach receive, which
 * picks a calculate method by id. Each calculate method compares the value with the stored state
 * and notifies listeners only when it differs. Listeners live in a copy-on-write set, so each
 * notification loop walks a snapshot taken when it starts.
 */
package com.zalnera.vil.distraction.impl;

import android.swedspot.scs.SCS;
import android.swedspot.scs.SCSDataListener;
import android.swedspot.scs.SCSFactory;
import android.swedspot.scs.data.SCSData;
import android.swedspot.scs.data.Uint8;
import android.swedspot.sdp.SDPFactory;
import android.swedspot.sdp.observer.SDPGatewayNode;
import android.swedspot.sdp.observer.SDPNode;
import android.swedspot.sdp.routing.SDPNodeEthAddress;

import com.zalnera.vil.configuration.ConfigurationFactory;
import com.zalnera.vil.configuration.VilConstants;
import com.zalnera.vil.distraction.DriverDistraction;
import com.zalnera.vil.distraction.DriverDistractionLevel;
import com.zalnera.vil.distraction.DriverDistractionListener;
import com.zalnera.vil.distraction.LightMode;
import com.zalnera.vil.distraction.StealthMode;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DriverDistractionImpl implements DriverDistraction {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(DriverDistractionImpl.class);
	/**
	 * Until the first distraction signal arrives, addListener returns a level of 0.
	 */
	private static final int INITIAL_DRIVER_DISTRACTION_LEVEL = 0;

	/**
	 * These ids are matched in receive and passed to subscribe, and the casts there expect each
	 * value as a Uint8.
	 */
	private static final int DRIVER_DISTRACTION_LEVEL_DATA_ID = 513;
	private static final int DAY_AND_NIGHT_MODE_DATA_ID = 515; // TODO: Rename
	private static final int STEALTH_MODE_DATA_ID = 516; // TODO: rename

	/**
	 * Eager creation means the SDP server is started when this class is first initialized, before
	 * any caller gets the instance.
	 */
	private static DriverDistraction instance = new DriverDistractionImpl();

	private final Set<DriverDistractionListener> listeners = new CopyOnWriteArraySet<DriverDistractionListener>();
	/**
	 * Replaced with a new object on each change rather than mutated, so listeners that hold an
	 * earlier level keep their old value.
	 */
	private DriverDistractionLevel currentLevel;
	/**
	 * Listeners are not told these defaults when they register, only later changes.
	 */
	private LightMode currentLightMode = LightMode.DAY_MODE;
	private StealthMode currentStealthMode = StealthMode.NORMAL_MODE;

	private DriverDistractionImpl() {
		currentLevel = new DriverDistractionLevel(
				INITIAL_DRIVER_DISTRACTION_LEVEL);
		initializeSDPServer();
	}

	public static DriverDistraction getInstance() {
		return instance;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public DriverDistractionLevel addListener(DriverDistractionListener listener) {

		// Adding a listener that is already present returns false, so registering twice does not
		// double its notifications; the current level is returned either way.
		if (listeners.add(listener)) {
			LOGGER.debug("Added a driver distraction level listener");
		}
		return currentLevel;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeListener(DriverDistractionListener listener) {
		if (listeners.remove(listener)) {
			LOGGER.debug("Removed a driver distraction level listener");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getNumberOfListeners() {
		return listeners.size();
	}

	private void initializeSDPServer() {

		// The SCS is wrapped around the same node that the server is bound to, using the shared
		// signal configuration.
		final SDPNode interfaceNode = SDPFactory.createNodeInstance();
		final SDPGatewayNode server = SDPFactory
				.createGatewayServerInstance();
		final SCS scs = SCSFactory.createSCSInstance(interfaceNode,
				ConfigurationFactory.getConfiguration());

		server.init(new SDPNodeEthAddress(
				VilConstants.API_ADDRESS,
				VilConstants.DRIVER_DISTRACTION_PORT),
				interfaceNode);
		// The server starts before the data listener is set and before the subscriptions are made.
		server.start();

		scs.setDataListener(new SCSDataListener() {

			// Returns null because this node only consumes signals.
			public SCSData request(int dataId) {
				// ignore
				return null;
			}

			@Override
			public void receive(int dataId, SCSData scsData) {
				// Ids other than the three subscribed ones are ignored; a value that is not a
				// Uint8 fails its cast with ClassCastException.
				switch (dataId) {
				case DRIVER_DISTRACTION_LEVEL_DATA_ID:
					Uint8 distractionLevel = (Uint8) scsData;
					calculateLevel(distractionLevel.getIntValue());
					break;
				case DAY_AND_NIGHT_MODE_DATA_ID:
					Uint8 lightMode = (Uint8) scsData;
					calculateLightMode(lightMode.getIntValue());
					break;
				case STEALTH_MODE_DATA_ID:
					Uint8 stealthMode = (Uint8) scsData;
					calculateStealthMode(stealthMode.getIntValue());
					break;
				default:
					break;
				}
			}
		});

		scs.subscribe(DRIVER_DISTRACTION_LEVEL_DATA_ID);
		scs.subscribe(DAY_AND_NIGHT_MODE_DATA_ID);
		scs.subscribe(STEALTH_MODE_DATA_ID);
	}

	/**
	 * This method simply calculates the driver distraction level
	 * 
	 * @param driverDistractonValue
	 */
	private void calculateLevel(int driverDistractonValue) {
		DriverDistractionLevel newLevel = new DriverDistractionLevel(
				driverDistractonValue);
		// Equality compares only the integer: with a current level of 2, a new 2 changes nothing,
		// while a new 3 replaces the level and every listener gets that same object.
		if (!newLevel.equals(currentLevel)) {
			currentLevel = newLevel;
			for (DriverDistractionListener listener : listeners) {
				listener.levelChanged(currentLevel);
			}
		}
	}

	/**
	 * This method determines day and night mode
	 * 
	 * @param mode
	 */
	private void calculateLightMode(int mode) {
		// Any nonzero value means night: 0 gives DAY_MODE, and 1 or 5 give NIGHT_MODE.
		LightMode newMode = mode == 0x0 ? LightMode.DAY_MODE
				: LightMode.NIGHT_MODE;
		if (newMode != currentLightMode) {
			currentLightMode = newMode;
			for (DriverDistractionListener listener : listeners) {
				listener.lightModeChanged(currentLightMode);
			}
		}
	}

	/**
	 * This method determines whether we use with or without keep distance mode.
	 * 
	 * @param mode
	 */
	private void calculateStealthMode(int mode) {
		// Same mapping as the light mode: 0 gives NORMAL_MODE and any other value gives
		// STEALTH_MODE.
		StealthMode newMode = mode == 0x0 ? StealthMode.NORMAL_MODE
				: StealthMode.STEALTH_MODE;
		if (newMode != currentStealthMode) {
			currentStealthMode = newMode;
			for (DriverDistractionListener listener : listeners) {
				listener.stealthModeChanged(currentStealthMode);
			}
		}
	}

}

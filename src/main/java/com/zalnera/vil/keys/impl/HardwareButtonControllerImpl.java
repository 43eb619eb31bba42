/*
 * Receives steering wheel button signals over SDP and turns them into keyPressed calls on the
 * inherited listener set. The singleton is built when the class is initialized, and its
 * constructor binds a gateway server on localhost at the hardware button port, installs the data
 * listener and subscribes to id 514. Only short presses are dispatched here; this class never
 * calls keyLongPressed.
 */
package com.zalnera.vil.keys.impl;

import android.swedspot.scs.SCS;
import android.swedspot.scs.SCSDataListener;
import android.swedspot.scs.SCSFactory;
import android.swedspot.scs.data.SCSData;
import android.swedspot.scs.data.Uint32;
import android.swedspot.sdp.SDPFactory;
import android.swedspot.sdp.observer.SDPGatewayNode;
import android.swedspot.sdp.observer.SDPNode;
import android.swedspot.sdp.routing.SDPNodeEthAddress;

import com.zalnera.vil.configuration.ConfigurationFactory;
import com.zalnera.vil.configuration.VilConstants;
import com.zalnera.vil.keys.HardwareButtonController;
import com.zalnera.vil.keys.Key;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HardwareButtonControllerImpl extends
		AbstractHardwareButtonController {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(HardwareButtonControllerImpl.class);
	private static final int BUTTON_PRESS_DATA_ID = 514;

	/**
	 * Eager creation starts the server as soon as this class is initialized.
	 */
	private static HardwareButtonController instance = new HardwareButtonControllerImpl();

	private HardwareButtonControllerImpl() {
		initializeSDPServer();
	}

	public static HardwareButtonController getInstance() {
		return instance;
	}

	private void initializeSDPServer() {

		LOGGER.error("Initializing the steering wheel node!");

		final SDPNode interfaceNode = SDPFactory.createNodeInstance();
		final SDPGatewayNode server = SDPFactory.createGatewayServerInstance();
		final SCS scs = SCSFactory.createSCSInstance(interfaceNode,
				ConfigurationFactory.getConfiguration());

		server.init(
				new SDPNodeEthAddress(VilConstants.API_ADDRESS, VilConstants.HARDWARE_BUTTON_PORT),
				interfaceNode);
		// The listener is installed before the server starts and before the subscription, so the
		// first signal already has a handler.
		scs.setDataListener(new SCSDataListener() {

			// This node only consumes button signals, so a request is logged as an error and
			// answered with null.
			public SCSData request(int dataId) {
				LOGGER
						.error("something went wrong key controller got a request");
				return null;
			}

			@Override
			public void receive(int dataId, SCSData scsData) {
				// Other ids are ignored.
				if (dataId == BUTTON_PRESS_DATA_ID) {
					Uint32 button = (Uint32) scsData;
					int buttonValue = button.getIntValue();
					// Each value is a single bit: 1 is HOME, 2 APPS, 4 SELECT and so on up to 1024
					// POWER. A value with two bits set, such as 3, matches no case, so it is
					// logged as unknown and nothing is dispatched.
					switch (buttonValue) {
					case 1:
						keyPressed(Key.HOME);
						break;
					case 2:
						keyPressed(Key.APPS);
						break;
					case 4:
						keyPressed(Key.SELECT);
						break;
					case 8:
						keyPressed(Key.BACK);
						break;
					case 16:
						keyPressed(Key.UP);
						break;
					case 32:
						keyPressed(Key.RIGHT);
						break;
					case 64:
						keyPressed(Key.DOWN);
						break;
					case 128:
						keyPressed(Key.LEFT);
						break;
					case 256:
						keyPressed(Key.VOLUME_UP);
						break;
					case 512:
						keyPressed(Key.VOLUME_DOWN);
						break;
					case 1024:
						keyPressed(Key.POWER);
						break;
					default:
						LOGGER.warn("Unknown button signal: " + buttonValue);
					}

				}
			}
		});

		server.start();
		scs.subscribe(BUTTON_PRESS_DATA_ID);
	}

}

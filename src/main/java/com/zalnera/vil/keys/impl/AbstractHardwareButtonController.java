/*
 * Holds hardware button listeners in a copy-on-write set and hands each press or long press to
 * every listener in the set. Subclasses call keyPressed and keyLongPressed when a button signal
 * arrives.
 */
package com.zalnera.vil.keys.impl;

import com.zalnera.vil.keys.HardwareButtonController;
import com.zalnera.vil.keys.HardwareButtonListener;
import com.zalnera.vil.keys.Key;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class AbstractHardwareButtonController implements
		HardwareButtonController {

	protected final Set<HardwareButtonListener> listeners = new CopyOnWriteArraySet<HardwareButtonListener>();

	/**
	 * {@inheritDoc}
	 */
	public void addListener(HardwareButtonListener listener) {
		// Nulls are rejected here, so the dispatch loops never call a method on a null listener.
		if (listener == null) {
			throw new NullPointerException("Listener was null");
		}
		listeners.add(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeListener(HardwareButtonListener listener) {
		listeners.remove(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	public int numberOfListeners() {
		return listeners.size();
	}

	/**
	 * {@inheritDoc}
	 */
	public void keyPressed(Key key) {
		// The loop walks a snapshot, so a listener added during a callback is not called for this
		// press.
		for (HardwareButtonListener l : listeners) {
			l.onPressed(key);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	public void keyLongPressed(Key key) {
		for (HardwareButtonListener l : listeners) {
			l.onLongPressed(key);
		}
	}

}

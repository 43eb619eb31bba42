package com.zalnera.vil.distraction;

/**
 * Enumeration that contains light mode states.
 */
public enum LightMode {
	/**
	 * Signal value zero maps to DAY_MODE; any nonzero value maps to NIGHT_MODE.
	 */
	DAY_MODE, NIGHT_MODE
}

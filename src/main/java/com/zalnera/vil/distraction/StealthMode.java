package com.zalnera.vil.distraction;

/**
 * Enumeration that contains Stealth mode states.
 */
public enum StealthMode {
	/**
	 * Signal value zero maps to NORMAL_MODE; any nonzero value maps to STEALTH_MODE.
	 */
	NORMAL_MODE, STEALTH_MODE
}

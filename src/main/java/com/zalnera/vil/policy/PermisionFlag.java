/*
 * Per-signal access levels; READ_WRITE passes both checks, NONE neither.
 */
package com.zalnera.vil.policy;

/**
 * Enum as default values to contain information about what a certain signal is allowed to do.
 * 
 * @see Authorizations
 */
public enum PermisionFlag {

	NONE,
	READ,
	WRITE,
	READ_WRITE
}

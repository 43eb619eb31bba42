package com.zalnera.vil.policy;

/**
 * An object of this interface represents what actual actions are permissible to be taken on a data identifier. Read and
 * write is handled separately.
 * 
 * @see PolicyEnforcement
 */
public interface Authorizations {

	/**
	 * Indicates whether an application is allowed to read (i.e. receive) data with the provided identification number.
	 * 
	 * @param signalId the signal identification number to be read
	 * @return whether the application is allowed to receive the data with the provided signalId or not
	 */
	boolean isReadAllowed(int signalId);

	/**
	 * Indicates whether an application is allowed to write (i.e. send) data with the provided identification number.
	 * 
	 * @param signalId the signal identification number to be written
	 * @return whether the application is allowed to send the data with the provided signalId or not
	 */
	boolean isWriteAllowed(int signalId);
}

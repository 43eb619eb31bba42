/*
 * Stateless authorizations that grant every read and every write, for any signal id.
 */
package com.zalnera.vil.policy.impl;

import com.zalnera.vil.policy.Authorizations;

/**
 * Implements the methods defined in Authorizations, without any implementation logic and always returning true.
 *
 * @see NopPolicyEnforcement
 */
public class NopAuthorizations implements Authorizations {

	@Override
	public boolean isReadAllowed(int signalId) {
		return true;
	}

	@Override
	public boolean isWriteAllowed(int signalId) {
		return true;
	}
}

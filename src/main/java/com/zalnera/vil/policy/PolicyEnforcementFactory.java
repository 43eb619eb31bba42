/*
 * Static entry point for a PolicyEnforcement; it returns the NopPolicyEnforcement singleton, so
 * every certificate gets authorizations that allow all reads and writes.
 */
package com.zalnera.vil.policy;

import com.zalnera.vil.policy.impl.NopPolicyEnforcement;

/**
 * Creates and returns instances of PolicyEnforcement implementations. It is a Factory class.
 *
 * @see PolicyEnforcement
 */
public final class PolicyEnforcementFactory {

	private PolicyEnforcementFactory() {
		// Not instantiable.
	}

	/**
	 * Returns an instance of a PolicyEnforcement implementation.
	 *
	 * @return an instance of a PolicyEnforcement implementation.
	 * @see PolicyEnforcement
	 */
	public static PolicyEnforcement getInstance() {
		return NopPolicyEnforcement.getInstance();
	}
}

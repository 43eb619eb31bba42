/*
 * Singleton PolicyEnforcement that backs each certificate with ACL-based authorizations read from
 * acl.properties.
 */
package com.zalnera.vil.policy.impl;

import com.zalnera.vil.policy.Authorizations;
import com.zalnera.vil.policy.AutomotiveCertificate;
import com.zalnera.vil.policy.PolicyEnforcement;

/**
 * An implementation of the PolicyEnforcement interface. It is implemented as a singleton with one method providing
 * the access to an AclAuthorizations object.
 *
 * @see AclAuthorizations
 */
public final class AclPolicyEnforcement implements PolicyEnforcement {

	private static PolicyEnforcement instance = new AclPolicyEnforcement();

	private AclPolicyEnforcement() {
		// Singleton.
	}

	public static PolicyEnforcement getInstance() {
		return instance;
	}

	@Override
	public Authorizations getAuthorizations(AutomotiveCertificate certificate) {
		// A new AclAuthorizations for each call, so the configuration is parsed again on every
		// lookup.
		return new AclAuthorizations(certificate);
	}
}

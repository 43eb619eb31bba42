package com.zalnera.vil.policy;

/**
 * A Policy Enforcement implementation is the entry point for restricting access to data for specific automotive
 * certificates.
 */
public interface PolicyEnforcement {

	/**
	 * Looks up the data signal that the provided certificate is allowed to be read from and be written to.
	 *
	 * @param certificate a structured document that has been verified
	 * @return which data signals that are allowed to be read from and/or written to.
	 */
	Authorizations getAuthorizations(AutomotiveCertificate certificate);
}

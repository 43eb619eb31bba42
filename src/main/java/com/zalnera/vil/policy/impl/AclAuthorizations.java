/*
 * Builds a permission table for one certificate from acl.properties once, at construction, and
 * answers read and write checks from it. The first certificate's bytes become a hex key whose
 * value lists signal=flag pairs; signals not in the table are denied both ways.
 */
package com.zalnera.vil.policy.impl;

import com.zalnera.vil.policy.Authorizations;
import com.zalnera.vil.policy.AutomotiveCertificate;
import com.zalnera.vil.policy.PermisionFlag;
import com.zalnera.vil.util.PropertiesUtil;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the methods defined in Authorizations, for an automotive certificate and according to an access control
 * list saved in a default Properties file.
 *
 * @see AclPolicyEnforcement
 */
public class AclAuthorizations implements Authorizations {

	private static final Logger LOGGER = LoggerFactory.getLogger(AclAuthorizations.class);

	/**
	 * Signal id to flag, filled only by readConfiguration; for a repeated id the first entry wins.
	 */
	private final Map<Integer, PermisionFlag> permissions;

	public AclAuthorizations(AutomotiveCertificate certificate) {
		permissions = new HashMap<Integer, PermisionFlag>();
		readConfiguration(certificate);
	}

	@Override
	public boolean isReadAllowed(int signalId) {
		PermisionFlag permisionFlag = permissions.get(signalId);
		return permisionFlag != null
			&& (permisionFlag == PermisionFlag.READ || permisionFlag == PermisionFlag.READ_WRITE);
	}

	@Override
	public boolean isWriteAllowed(int signalId) {
		PermisionFlag permisionFlag = permissions.get(signalId);
		return permisionFlag != null
			&& (permisionFlag == PermisionFlag.WRITE || permisionFlag == PermisionFlag.READ_WRITE);
	}

	private void readConfiguration(AutomotiveCertificate certificate) {
		Properties properties = PropertiesUtil.getProperties("acl.properties");
		String configuration = properties.getProperty(certificateToHexString(certificate), "[]");
		// Drops the first and last characters as brackets and uppercases, so flags match enum
		// names in any case: "[1a=read, 2B=read_write]" splits into "1A=READ" and "
		// 2B=READ_WRITE". The "[]" default yields one empty element, logged as unparsable,
		// granting nothing.
		String[] perms = configuration.substring(1, configuration.length() - 1).toUpperCase().split(",");
		for (String permission : perms) {
			String[] s = permission.split("=");
			if (s.length != 2) {
				LOGGER.error("Signal permission configuration could not be parsed: " + permission);
				continue;
			}
			// NumberFormatException from the id and an unknown flag name from valueOf are both
			// IllegalArgumentException, so one bad pair is skipped and the loop goes on.
			try {
				// Hex ids: "1A" is 26, " 2B" after trim is 43.
				Integer signalId = Integer.valueOf(s[0].trim(), 16); // Using HEX format
				PermisionFlag signalPermission = PermisionFlag.valueOf(s[1].trim());
				if (permissions.containsKey(signalId)) {
					LOGGER.warn("This signal id was already configured: " + signalId);
				} else {
					permissions.put(signalId, signalPermission);
				}
			} catch (IllegalArgumentException e) {
				LOGGER.warn("Failed to parse signal id or permission", e);
			}
		}
	}

	private String certificateToHexString(AutomotiveCertificate certificate) {
		// Signum 1 reads the bytes as unsigned, so leading zero bytes vanish and no sign appears:
		// {0x00, 0x0A, 0xFF} gives "aff".
		return new BigInteger(1, certificate.getCertificate()).toString(16);
	}
}

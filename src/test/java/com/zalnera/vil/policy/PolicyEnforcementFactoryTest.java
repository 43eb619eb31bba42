/*
 * Checks that the factory's policy grants read of 513 and write of 0xDDF1 to the certificate bytes
 * 1, 2, 3, which the ACL policy grants nothing.
 */
package com.zalnera.vil.policy;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PolicyEnforcementFactoryTest {

    @Test
    void factoryPolicyAllowsAll() {
        Authorizations authorizations = PolicyEnforcementFactory.getInstance()
                .getAuthorizations(new AutomotiveCertificate(new byte[] {1, 2, 3}));
        assertTrue(authorizations.isReadAllowed(513));
        assertTrue(authorizations.isWriteAllowed(0xDDF1));
    }
}

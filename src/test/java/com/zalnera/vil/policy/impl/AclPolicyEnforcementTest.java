/*
 * Checks the ACL policy in four ways: the rights the shipped list gives the sample certificate, no
 * rights for a certificate it lacks, how a misspelled flag is handled, and the certificate
 * constructors' checks. One test swaps the thread's context class loader to feed in its own list,
 * then restores it.
 */
package com.zalnera.vil.policy.impl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnera.vil.policy.Authorizations;
import com.zalnera.vil.policy.AutomotiveCertificate;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class AclPolicyEnforcementTest {

    @Test
    void answersFromTheAccessControlList() {
        Authorizations sample = AclPolicyEnforcement.getInstance()
                .getAuthorizations(new AutomotiveCertificate("VIL-SAMPLE".getBytes(StandardCharsets.US_ASCII)));
        // The sample certificate covers all four combinations: 513 read and write, 514 read only,
        // 515 write only, and 516 neither.
        assertTrue(sample.isReadAllowed(513) && sample.isWriteAllowed(513));
        assertTrue(sample.isReadAllowed(514));
        assertFalse(sample.isWriteAllowed(514));
        assertFalse(sample.isReadAllowed(515));
        assertTrue(sample.isWriteAllowed(515));
        assertFalse(sample.isReadAllowed(516) || sample.isWriteAllowed(516));

        Authorizations unknown = AclPolicyEnforcement.getInstance()
                .getAuthorizations(new AutomotiveCertificate(new byte[] {1, 2, 3}));
        // An unknown certificate gets no rights rather than an error.
        assertFalse(unknown.isReadAllowed(513) || unknown.isWriteAllowed(513));
    }

    @Test
    void unknownFlagDropsOnlyItsOwnEntry() {
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        // This loader answers every resource name with the same one-line list, so whatever name
        // the policy reads, it gets this text.
        thread.setContextClassLoader(new ClassLoader(loader) {
            @Override
            public InputStream getResourceAsStream(String name) {
                // The test expects key 1122 to match the certificate bytes 0x11 0x22, and ids 201
                // and 202 to mean 513 and 514, that is 0x201 and 0x202. The misspelled RAED drops
                // the 202 entry, while the 201 entry still grants read.
                return new ByteArrayInputStream("1122=[201=READ, 202=RAED]".getBytes(StandardCharsets.US_ASCII));
            }
        });
        try {
            Authorizations typo = AclPolicyEnforcement.getInstance()
                    .getAuthorizations(new AutomotiveCertificate(new byte[] {0x11, 0x22}));
            assertTrue(typo.isReadAllowed(513));
            assertFalse(typo.isReadAllowed(514) || typo.isWriteAllowed(514));
        } finally {
            // Restoring the loader in finally keeps later tests on this thread reading the real
            // resources, even when an assert fails.
            thread.setContextClassLoader(loader);
        }
    }

    @Test
    void certificateRefusesNullAndEmptyInput() {
        // The casts pick the byte[] and List overloads. A null of either kind, and also an empty
        // list, throw NullPointerException rather than IllegalArgumentException.
        assertThrows(NullPointerException.class, () -> new AutomotiveCertificate((byte[]) null));
        assertThrows(NullPointerException.class, () -> new AutomotiveCertificate((List<byte[]>) null));
        assertThrows(NullPointerException.class, () -> new AutomotiveCertificate(List.<byte[]>of()));
    }
}

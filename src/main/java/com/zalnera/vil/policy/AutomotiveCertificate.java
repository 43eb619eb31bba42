/*
 * Holds one or more certificate byte arrays, copying each array on the way in and on the way out,
 * so callers never share the stored arrays. The single-array constructor makes a one-element list,
 * and getCertificate() reads index 0.
 */
package com.zalnera.vil.policy;

import java.util.ArrayList;
import java.util.List;

public class AutomotiveCertificate {

	/**
	 * Never empty: both constructors throw NullPointerException instead of leaving zero entries,
	 * so index 0 always exists.
	 */
	private final List<byte[]> certificates;

	public AutomotiveCertificate(byte[] certificate) {
		certificates = new ArrayList<byte[]>();
		if (certificate == null) {
			throw new NullPointerException("certificate is null");
		}
		byte[] tempCert = new byte[certificate.length];
		System.arraycopy(certificate, 0, tempCert, 0, certificate.length);
		certificates.add(tempCert);
	}

	public AutomotiveCertificate(List<byte[]> certificates) {
		this.certificates = new ArrayList<byte[]>();
		if (certificates == null || certificates.isEmpty()) {
			throw new NullPointerException("certificates are null or empty");
		}
		// A null element in the list also throws NullPointerException, when its length is read.
		for (byte[] certificate : certificates) {
			byte[] tempCert = new byte[certificate.length];
			System.arraycopy(certificate, 0, tempCert, 0, certificate.length);
			this.certificates.add(tempCert);
		}
	}

	public byte[] getCertificate() {
		return getCertificate(0);
	}

	/**
	 * An index outside 0 to getNumberOfSignatures()-1 throws IndexOutOfBoundsException from the
	 * list.
	 */
	public byte[] getCertificate(int index) {
		byte[] tempCert = new byte[certificates.get(index).length];
		System.arraycopy(certificates.get(index), 0, tempCert, 0, tempCert.length);
		return tempCert;
	}

	public int getNumberOfSignatures() {
		return certificates.size();
	}

	@Override
	public String toString() {
		return new StringBuilder().append('[')
				.append("Certificate: Number: ")
				.append(getNumberOfSignatures())
				.append(']').toString();
	}
}

/*
 * Carries the outcome of an operation on certificates: the signing and encryption certificates
 * found, and an optional error. Success means only that no error was set. The two lists start
 * empty and are returned live, so package code fills them directly.
 */
package com.aspose.email;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class SmimeResult {
	private final List<X509Certificate> signingCertificates = new ArrayList<>();
	private final List<X509Certificate> encryptionCertificates = new ArrayList<>();
	private RuntimeException error;

	SmimeResult() {
	}

	public final boolean isSuccess() {
		return error == null;
	}

	public final RuntimeException getError() {
		return error;
	}

	final void setError(RuntimeException error) {
		this.error = error;
	}

	public final List<X509Certificate> getSigningCertificates() {
		return signingCertificates;
	}

	public final List<X509Certificate> getEncryptionCertificates() {
		return encryptionCertificates;
	}
}

/*
 * Static helpers that each turn a byte array into a content object, run one operation on it and
 * return the result as bytes. createReader wraps the bytes in a ContentSource inside a
 * ContentContainer, and encodeWithCodec builds on it to apply a codec. The other three methods
 * build their own ContentContainer or ProtectedContent. Every call works on fresh objects, so no
 * state is shared between calls.
 */
package com.aspose.email;

import com.aspose.email.internal.security.CertificateCredentials;
import com.aspose.email.internal.content.ContentContainer;

class ContentUtils {
	/**
	 * The bytes are wrapped in a ContentSource first, so the container reads from that source; the
	 * certificate flag is passed through unchanged.
	 */
	public static ContentContainer createReader(byte[] Value,
			boolean IncludeCertificates) {
		com.aspose.email.internal.content.ContentSource DataSource = new com.aspose.email.internal.content.ContentSource(Value);
		return new ContentContainer(DataSource, IncludeCertificates);
	}

	public static byte[] encodeWithCodec(byte[] value,
			com.aspose.email.internal.content.ContentCodec codec,
			boolean includeCertificates) {
		ContentContainer content = ContentUtils.createReader(value, includeCertificates);
		content.apply(codec);
		return content.toByteArray();
	}

	public static byte[] encodeWithSource(byte[] value,
			com.aspose.email.internal.content.ContentSource dataSource) {
		ContentContainer content;
		// A null source selects the no-argument container; any other source is used with
		// certificates always included.
		if (dataSource == null) {
			content = new ContentContainer();
		} else {
			content = new ContentContainer(dataSource, true);
		}
		content.load(value);
		content.check(true);
		return content.getContent().getData();
	}

	public static byte[] encodeWithHandler(byte[] value,
			CertificateCredentials certificateCredentials) {
		com.aspose.email.internal.content.ProtectedContent encryptedData = new com.aspose.email.internal.content.ProtectedContent();
		encryptedData.load(value);
		if (certificateCredentials == null) {
			encryptedData.open();
		} else {
			encryptedData.open(new com.aspose.email.internal.security.CredentialSet(certificateCredentials));
		}
		return encryptedData.getContent().getData();
	}

	public static byte[] decodeWithHandler(byte[] value,
			CertificateCredentials certificateCredentials) {
		com.aspose.email.internal.content.ContentSource encryptedDataSource = new com.aspose.email.internal.content.ContentSource(value);
		com.aspose.email.internal.content.ProtectedContent encryptedData = new com.aspose.email.internal.content.ProtectedContent(encryptedDataSource);
		encryptedData.seal(new com.aspose.email.internal.content.CredentialRecipient(certificateCredentials));
		return encryptedData.toByteArray();
	}
}

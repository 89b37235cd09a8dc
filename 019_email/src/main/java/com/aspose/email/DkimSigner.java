/*
 * Signs a mail message with a private key according to a DKIMSignatureInfo and returns a read-only
 * copy that carries the new signature header. sign works on a deep clone of the message and
 * removes any earlier signature header. applySignature first builds the header text through
 * buildSignatureHeader, which also hashes the canonicalized body with digest2. It then signs the
 * selected headers with rsaSign and writes the base64 signature at the end of the header. The hash
 * choice is validated by getHashAlgorithmName during header building, before digest2 or rsaSign
 * run.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;

 class DkimSigner {
	private PrivateKey privateKey;
	private DKIMSignatureInfo signatureInfo;
	public static final String HEADER_NAME = EncodedStrings.decode(new byte[]{});

	private DkimSigner() {
	}

	public DkimSigner(PrivateKey key, DKIMSignatureInfo info) {
		privateKey = key;
		signatureInfo = info;
	}

	public final MailMessage sign(MailMessage message) {
		MailMessage clone = message.deepClone();

		// Removing the old header first means the one added by applySignature is the only
		// signature header on the clone.
		clone.getHeaders().remove(HEADER_NAME);

		applySignature(clone);

		// The signed clone's body parts, content, alternate views, attachments and linked
		// resources are moved into a ReadOnlyMailMessage, which is what callers receive.
		ReadOnlyMailMessage signedMessage = new ReadOnlyMailMessage();
		signedMessage.bodyParts = clone.bodyParts;
		signedMessage.setInternalContent(clone.getInternalContent());

		for (Object listObj : clone.getAlternateViews()) {
			AlternateView eachAlternateView = (AlternateView) listObj;
			signedMessage.getAlternateViews().addItem(eachAlternateView);
		}

		for (Object listObj : clone.getAttachments()) {
			Attachment eachAttachment = (Attachment) listObj;
			signedMessage.getAttachments().addItem(eachAttachment);
		}

		for (Object listObj : clone.getLinkedResources()) {
			LinkedResource eachlinkedResource = (LinkedResource) listObj;
			signedMessage.getLinkedResources().addItem(eachlinkedResource);
		}

		return signedMessage;
	}

	private void applySignature(MailMessage message) {
		String header = buildSignatureHeader(message);

		// Header canonicalization 0 signs the raw written header bytes; any other value signs the
		// formatted header text.
		boolean useEmptyPad = signatureInfo.getHeaderCanonicalization() == 0;
		if (useEmptyPad)
		{
			// reserve room for the signature value; the padding and line break are cut off before signing
			String paddedHeader = StringHelper.concat(header, StringHelper.repeat('0', 78));

			message.getHeaders().formatValue(DkimSigner.HEADER_NAME, paddedHeader);

			byte[] headerBytes = HeaderFormatter.writeHeaders(message.getHeaders(), signatureInfo.getHeaders());

			// Removes the last 80 bytes, the 78 padding characters and a two-byte line break, so
			// the signed bytes end where the signature value will go. For example, 500 written
			// bytes leave 420 to sign. This relies on the padded header being the last thing
			// written and ending in a two-byte break.
			byte[] signedBytes = new byte[headerBytes.length - 78 - 2];
			Array.copy(Array.boxing(headerBytes), Array.boxing(signedBytes), headerBytes.length - 78 - 2);

			byte[] signature = rsaSign(signedBytes);

			// Strips the 78 padding characters again and appends the base64 signature; set
			// replaces the padded value on the header.
			String signatureHeader = StringHelper.concat(new String[]{
					StringHelper.substring(paddedHeader, 0, paddedHeader.length() - 78),
					Base64Util.toBase64String(signature)});

			message.getHeaders().set(HEADER_NAME, signatureHeader);
		} else
		{
			// The header is stored without a signature value, so the signed text covers it as it
			// stands, and the signature is appended afterwards.
			message.getHeaders().formatValue(DkimSigner.HEADER_NAME, header);

			String headerText = HeaderFormatter.formatHeaders(message.getHeaders(), signatureInfo.getHeaders());

			byte[] headerBytes = message.getEncoding().getBytes(headerText);

			byte[] signature = rsaSign(headerBytes);

			String finalSignature = Base64Util.toBase64String(signature);

			String signatureHeader = StringHelper.concat(header, finalSignature);

			message.getHeaders().set(HEADER_NAME, signatureHeader);
		}
	}

	private String buildSignatureHeader(MailMessage message) {
		DateTime utcNow = DateTime.getNow().toUniversalTime();

		DateTime userTime = DateTime.specifyKind(DateTime.parse(EncodedStrings.decode(new byte[]{})).Clone(), 1L);

		// Elapsed time between now in UTC and a fixed parsed reference instant; its total seconds
		// are written into the header below.
		TimeSpan sinceStart = DateTime.op_Subtraction(utcNow, userTime).Clone();

		String delimiter = "; ";

		TextBuilder buffer = new TextBuilder();

		buffer.append("");
		buffer.append(signatureInfo.getVersion());
		buffer.append(delimiter);

		buffer.append("");
		buffer.append(getHashAlgorithmName());
		buffer.append(delimiter);

		buffer.append("");
		buffer.append(StringHelper.toLowerCase(EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getHeaderCanonicalization())));
		buffer.append('/');
		buffer.append(StringHelper.toLowerCase(EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getBodyCanonicalization())));
		buffer.append(delimiter);

		buffer.append("");
		buffer.append(signatureInfo.getDomain());
		buffer.append(delimiter);

		buffer.append("");
		// Each listed header name is trimmed, lowercased only when header canonicalization is 1,
		// and followed by ':'.
		for (String headerName : signatureInfo.getHeaders()) {
			if (signatureInfo.getHeaderCanonicalization() == 1)
			{
				buffer.append(StringHelper.toLowerCase(StringHelper.trim(headerName)));
			} else
			{
				buffer.append(StringHelper.trim(headerName));
			}

			buffer.append(':');
		}

		// With an empty list a default name is still written, so at least one ':' exists for the
		// trim below to remove.
		if (signatureInfo.getHeaders().size() == 0)
		{
			buffer.append(signatureInfo.getHeaderCanonicalization() == 1 ? EncodedStrings.decode(new byte[]{})
					: EncodedStrings.decode(new byte[]{}));
			buffer.append(':');
		}

		// drop the trailing ':'
		buffer.setLength(buffer.getLength() - 1);

		buffer.append(delimiter);

		buffer.append(EncodedStrings.decode(new byte[]{}));
		buffer.append(delimiter);

		buffer.append("");
		buffer.append(signatureInfo.getSelector());
		buffer.append(delimiter);

		buffer.append("");
		buffer.appendText(TypeHelper.formatNumber(sinceStart.getTotalSeconds(), 14));
		buffer.append(delimiter);

		buffer.append(EncodedStrings.decode(new byte[]{}));

		// the body parts are passed by reference and may be replaced by the call
		Object[] bodyRef = {message.bodyParts};
		byte[] rawBody = message.getBodyBytes(bodyRef);
		message.bodyParts = (List) bodyRef[0];

		// The body is decoded with the message encoding, trimmed, canonicalized by the body rule,
		// re-encoded and hashed. The base64 hash is the last value before the closing delimiter,
		// and the caller appends the signature after it.
		String canonicalBody = HeaderFormatter.canonicalize(StringHelper.trim(message.getEncoding().getString(rawBody)),
				signatureInfo.getBodyCanonicalization());
		String encryptedValue = Base64Util.toBase64String(digest2(message.getEncoding().getBytes(canonicalBody)));
		buffer.append(encryptedValue);

		buffer.append(delimiter);

		buffer.append("");

		return buffer.toString();
	}

	private byte[] rsaSign(byte[] value) {
		// A null input throws ArgumentNullException. Hash algorithm 0 selects one signature
		// algorithm and every other value the second. Checked security exceptions are wrapped in
		// RuntimeException.
		if (value == null) {
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		try {
			Signature signature = null;
			if (signatureInfo.getHashAlgorithm() == 0)
			{
				signature = Signature.getInstance(EncodedStrings.decode(new byte[]{}));
			}
			else {
				signature = Signature.getInstance(EncodedStrings.decode(new byte[]{}));
			}

			signature.initSign(privateKey);
			signature.update(value);
			return signature.sign();
		}
		catch (java.lang.Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Uses the same 0 / non-zero split as rsaSign to pick the digest, and wraps failures in
	 * RuntimeException the same way.
	 */
	private byte[] digest2(byte[] value) {
		if (value == null) {
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		try {
			MessageDigest sha = null;
				if (signatureInfo.getHashAlgorithm() == 0)
				{
					sha = MessageDigest.getInstance(EncodedStrings.decode(new byte[]{}));
				} else
				{
					sha = MessageDigest.getInstance(EncodedStrings.decode(new byte[]{}));
				}

			return sha.digest(value);
		}
		catch (java.lang.Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	private String getHashAlgorithmName() {
		// Only values 0 and 1 are accepted; any other value throws ArgumentException while the
		// header is being built.
		switch (signatureInfo.getHashAlgorithm()) {
		case 0:
			return EncodedStrings.decode(new byte[]{});

		case 1:
			return EncodedStrings.decode(new byte[]{});

		default:
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
		}
	}
}

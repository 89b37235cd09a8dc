/*
 * Produces a DKIM-signed copy of a mail message using an RSA provider and the settings in
 * DKIMSignatureInfo. signMessage clones the message, drops any earlier signature header and calls
 * addSignatureHeader. That method takes the tag list from buildSignatureHeader, which includes a
 * Base64 hash of the decoded body from getEncodedBody and hashBody. It then inserts the tag list
 * as a header, canonicalizes the chosen headers and signs them through signHash. The hash
 * algorithm setting is read in three places that must agree: the name in the header, the name
 * given to the RSA provider and the body hasher.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.security.RSACryptoServiceProvider;

class DkimSigner
{
	/**
	 * Name used in this class to remove, add and finally set the signature header.
	 */
	public static final String signatureHeaderName = XorStringDecoder.decode(new byte[] {});
	
	private DkimSigner()
	{

	}
	/**
	 * Neither argument is checked here, so a null one only fails once signMessage first uses it.
	 */
	public DkimSigner(RSACryptoServiceProvider signingProvider, DKIMSignatureInfo signatureInfo)
	{
		this.signingProvider = signingProvider;
		this.signatureInfo = signatureInfo;
	}
	private RSACryptoServiceProvider signingProvider;
	private DKIMSignatureInfo signatureInfo;

	/**
	 * The old signature header is removed from the clone first so it is not canonicalized into the
	 * new signature. The result takes the clone's format info and the same alternate view,
	 * attachment and linked resource objects.
	 */
	public final MailMessage signMessage(MailMessage mailMessage)
	{
		MailMessage newMailMessage = mailMessage.deepClone();
		newMailMessage.getHeaders().remove(signatureHeaderName);
		addSignatureHeader(newMailMessage);

		SignedMailMessage signedMailMessage = new SignedMailMessage();
		signedMailMessage.setFormatInfo(newMailMessage.getFormatInfo());

		for (AlternateView alternateView : (Iterable<AlternateView>) newMailMessage.getAlternateViews())
		{
			signedMailMessage.getAlternateViews().addItem(alternateView);
		}

		for (Attachment attachment : (Iterable<Attachment>) newMailMessage.getAttachments())
		{
			signedMailMessage.getAttachments().addItem(attachment);
		}

		for (LinkedResource resource : (Iterable<LinkedResource>) newMailMessage.getLinkedResources())
		{
			signedMailMessage.getLinkedResources().addItem(resource);
		}
		return signedMailMessage;
	}

	/**
	 * The signature header must already be present while the headers are canonicalized, so the
	 * signature covers its own tag list; only the signature text is added afterwards.
	 */
	private void addSignatureHeader(MailMessage mailMessage)
	{
		String signatureHeader = buildSignatureHeader(mailMessage);
		String signatureValue;

		if (this.signatureInfo.getHeaderCanonicalization() == 0)
		{
			// 78 placeholder characters reserve the signature's place; they and the trailing line break are cut off before signing
			String signatureHeaderPlaceHolder = 
				com.aspose.ms.System.StringHelper.concat(signatureHeader, com.aspose.ms.System.StringHelper.repeat('0', 78));

			mailMessage.getHeaders().addHeader(signatureHeaderName, signatureHeaderPlaceHolder);

			byte[] canonicalizedData = DkimCanonicalizer.canonicalizeHeaderBytes(mailMessage.getHeaders(), this.signatureInfo.getHeaders());

			// Cutting from the end only works if the signature header is canonicalized last.
			// Example: 500 canonicalized bytes give a 420-byte signedData.
			byte[] signedData = new byte[canonicalizedData.length - 78 - 2];
			Array.copy(Array.boxing(canonicalizedData), Array.boxing(signedData), canonicalizedData.length - 78 - 2);
			byte[] signature = signHash(signedData);

			// The placeholder is removed from the header text by length, leaving the built header
			// followed by the Base64 signature.
			signatureValue =
				com.aspose.ms.System.StringHelper.concat( new String[] {
					com.aspose.ms.System.StringHelper.substring(signatureHeaderPlaceHolder, 0, signatureHeaderPlaceHolder.length() - 78),
					com.aspose.email.internal.system.ConvertHelper.toBase64String( signature )
				});
		}
		else
		{
			mailMessage.getHeaders().addHeader(signatureHeaderName, signatureHeader);
			String canonicalizedData = DkimCanonicalizer.canonicalizeHeaders(mailMessage.getHeaders(), this.signatureInfo.getHeaders());
			byte[] signature =
				signHash(mailMessage.getEncoding().getBytes(canonicalizedData));
			signatureValue =
				com.aspose.ms.System.StringHelper.concat(signatureHeader, com.aspose.email.internal.system.ConvertHelper.toBase64String( signature ));
		}
		mailMessage.getHeaders().set(signatureHeaderName, signatureValue);
	}

	/**
	 * Canonicalizes the body by the body canonicalization setting, encodes it, hashes it with
	 * computeHash and returns the digest in Base64.
	 */
	private String hashBody(String body, com.aspose.email.internal.text.TextEncoding encoding)
	{
		String canonicalizedBody = DkimCanonicalizer.canonicalizeBody(body, this.signatureInfo.getBodyCanonicalization());
		byte[] canonicalizedBodyBuffer = encoding.getBytes(canonicalizedBody);
		byte[] bodyHash = computeHash(canonicalizedBodyBuffer);
		return com.aspose.email.internal.system.ConvertHelper.toBase64String( bodyHash );
	}

	/**
	 * Tag values are appended in a fixed order: version, algorithm name, lowercased header and
	 * body canonicalization names joined by '/', domain, header list, a fixed value, selector,
	 * timestamp, then a fixed prefix and the body hash.
	 */
	private String buildSignatureHeader(MailMessage mailMessage)
	{
		// t1 is the span from a fixed parsed date to now in universal time; its total seconds
		// become the timestamp value below.
		TimeSpan t1 = DateTime.op_Subtraction(DateTime.getNow().toUniversalTime(),
			DateTime.specifyKind(DateTime.parse( XorStringDecoder.decode(new byte[] {}) ).
				Clone(), 1L)).Clone();
		
		com.aspose.email.internal.text.TextBuilder builder = new com.aspose.email.internal.text.TextBuilder();
		builder.append("");
		builder.append(this.signatureInfo.getVersion());
		builder.append("; ");

		builder.append("");
		builder.append(getHashAlgorithmName());
		builder.append("; ");

		builder.append("");
		builder.append( com.aspose.ms.System.StringHelper.toLower( EnumExtensions.toString(CanonicalizationType.class, this.signatureInfo.getHeaderCanonicalization())));
		builder.append('/');
		builder.append( com.aspose.ms.System.StringHelper.toLower( EnumExtensions.toString(CanonicalizationType.class, this.signatureInfo.getBodyCanonicalization())));
		builder.append("; ");

		builder.append("");
		builder.append(this.signatureInfo.getDomain());
		builder.append("; ");

		builder.append("");
		// Each name is trimmed and, when header canonicalization is 1, lowercased. Example: ["
		// From ", "To"] with setting 1 gives "from:to:" before the last ':' is cut.
		for (String header : (Iterable<String>) this.signatureInfo.getHeaders())
		{
			if (this.signatureInfo.getHeaderCanonicalization() == 1)
			{
				builder.append( com.aspose.ms.System.StringHelper.toLower( com.aspose.ms.System.StringHelper.trim( header)));
			}
			else
			{
				builder.append( com.aspose.ms.System.StringHelper.trim( header));
			}

			builder.append(':');
		}

		// An empty list still yields one default name, so the cut below always removes a ':'.
		if (this.signatureInfo.getHeaders().size() == 0)
		{
			builder.append((this.signatureInfo.getHeaderCanonicalization() == 1 ? XorStringDecoder.decode(new byte[] {}) : XorStringDecoder.decode(new byte[] {})));
			builder.append(':');
		}
		// drop the trailing ':'
		builder.setLength(builder.getLength() - 1);
		builder.append("; ");

		builder.append( XorStringDecoder.decode(new byte[] {}));
		builder.append("; ");

		builder.append("");
		builder.append(this.signatureInfo.getSelector());
		builder.append("; ");

		builder.append("");
		builder.appendValue( com.aspose.email.internal.conversion.ValueConverter.convertTo(t1.getTotalSeconds(),14));
		builder.append("; ");

		builder.append( XorStringDecoder.decode(new byte[] {}));

		String body = getEncodedBody(mailMessage);
		com.aspose.email.internal.text.TextEncoding bodyEncoding = mailMessage.getBodyTextEncoding();

		// Falls back to the message encoding when the body has no text encoding of its own.
		if (bodyEncoding == null)
		{
			bodyEncoding = mailMessage.getEncoding();
		}
		builder.append(hashBody(body, bodyEncoding));

		builder.append("; ");
		builder.append("");
		return builder.toString();
	}

	/**
	 * Picks the HTML view for HTML bodies, else the plain text view, and undoes its transfer
	 * encoding through the stream filter. With no view or no filter the result stays empty, so the
	 * body hash is taken over an empty string.
	 */
	private static String getEncodedBody(MailMessage mailMessage)
	{
		String encodedBody = com.aspose.ms.System.StringHelper.EMPTY;
		AlternateView view = mailMessage.isBodyHtml() ? mailMessage.getHtmlView() : mailMessage.getPlainTextView();

		if (view != null)
		{
			MemoryStream buffer = new MemoryStream();
			view.writeContentTo(buffer);
			StreamTransform filter = FilterFactory.createStreamFilter(null, view.getTransferEncoding());

			if (filter != null)
			{
				byte[] encodedBodyBytes = buffer.toArray();
				MemoryStream encodedBodyMemoryStream = new MemoryStream(encodedBodyBytes);
				MemoryStream decodedBodyMemoryStream = new MemoryStream();
				filter.transform(encodedBodyMemoryStream, decodedBodyMemoryStream);
				byte[] decodedBodyBytes = decodedBodyMemoryStream.toArray();
				String decodedBody = com.aspose.email.internal.text.TextEncoding.getDefault().getString(decodedBodyBytes);
				encodedBody = com.aspose.ms.System.StringHelper.trimEnd( decodedBody, '\r', '\n', '=');
			}
		}
		return encodedBody;
	}

	/**
	 * Receives the raw canonicalized bytes, not a digest. A hash algorithm of 0 picks the first
	 * name and any other value the second.
	 */
	private byte[] signHash(byte[] hash)
	{
		if (hash == null)
		{
			throw new ArgumentNullException( XorStringDecoder.decode(new byte[] {}));
		}
		String hashAlgorithmName = this.signatureInfo.getHashAlgorithm() == 0 ? XorStringDecoder.decode(new byte[] {}) : XorStringDecoder.decode(new byte[] {});

		return this.signingProvider.signData(hash, hashAlgorithmName);
	}

	/**
	 * A new hasher is made for each call and disposed in finally even when hashing throws.
	 */
	private byte[] computeHash(byte[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException( XorStringDecoder.decode(new byte[] {}));
		}
		com.aspose.email.internal.crypto.Hasher hashAlgorithm = createHashAlgorithm();
		try
		{
			return hashAlgorithm.computeHash(data);
		}
		finally
		{
			if (hashAlgorithm != null)
			{
				hashAlgorithm.dispose();
			}
		}
	}

	/**
	 * buildSignatureHeader calls this before hashing the body, so a value other than 0 or 1 fails
	 * before any hashing or signing.
	 */
	private String getHashAlgorithmName()
	{
		switch (this.signatureInfo.getHashAlgorithm())
		{
			case 0:
				return XorStringDecoder.decode(new byte[] {});
			case 1:
				return XorStringDecoder.decode(new byte[] {});
			default:
				throw new ArgumentException( XorStringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * 0 gives Sha1Hasher and 1 gives Sha256Hasher, matching the cases in getHashAlgorithmName.
	 */
	private com.aspose.email.internal.crypto.Hasher createHashAlgorithm()
	{
		switch (this.signatureInfo.getHashAlgorithm())
		{
			case 0:
				return new com.aspose.email.internal.crypto.Sha1Hasher();
			case 1:
				return new com.aspose.email.internal.crypto.Sha256Hasher();
			default:
				throw new ArgumentException( XorStringDecoder.decode(new byte[] {}));
		}
	}

}

/*
 * Produces a DKIM-signed copy of a mail message. sign deep-clones the input and builds the
 * DKIM-Signature tag list, which carries the body hash and an empty b= value. It stores that
 * header on the clone, signs the canonicalized headers with the RSA provider and appends the
 * Base64 signature after b=. The hash algorithm, the canonicalization modes and the header names
 * all come from the shared DKIMSignatureInfo. The clone's content is then copied into a
 * SignedMailMessage, which is returned.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Converter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.convert.ObjectConverter;
import com.aspose.email.internal.crypto.HashAlgorithm;
import com.aspose.email.internal.crypto.RsaCryptoProvider;
import com.aspose.email.internal.crypto.Sha1Hasher;
import com.aspose.email.internal.crypto.Sha256Hasher;
import com.aspose.email.internal.crypto.SignatureHash;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** <summary>
Implements generating DKIM signatures
</summary>
*/
class DkimSigner
{

	/**
	 * RSA provider that produces the header signature in signBytes.
	 */
	private RsaCryptoProvider signer;

	private DKIMSignatureInfo signatureInfo;

	/** <summary>
	Initializes a new <see cref="DkimSigner" />.
	</summary>
	*/
	private DkimSigner()
	{
	}

	public DkimSigner(RsaCryptoProvider signer, DKIMSignatureInfo signatureInfo)
	{
		this.signer = signer;
		this.signatureInfo = signatureInfo;
	}

	/**
	 * The input message is left untouched; every later step works on the deep clone only.
	 */
	public MailMessage sign(MailMessage message)
	{
		MailMessage clonedMsg = message.deepClone();

		String signInfo = buildSignatureHeader(clonedMsg);
		// The unsigned tag list is stored first so that computeHeaderHash reads it from the
		// headers. The Base64 signature is then appended after "b=", and the header is overwritten
		// with the complete value.
		clonedMsg.getHeaders().normalizeSpecialValue("DKIM-Signature", signInfo);
		signInfo = StringHelper.concat(signInfo, computeHeaderHash(clonedMsg));
		clonedMsg.getHeaders().set("DKIM-Signature", signInfo);

		// Copies the signed clone's message data, alternate views, attachments and linked
		// resources into a new SignedMailMessage, which is what callers receive.
		SignedMailMessage mailMessageClone = new SignedMailMessage();
		mailMessageClone.setMessageData(clonedMsg.getMessageData());
		for (AlternateView alternateViewItem : clonedMsg.getAlternateViews())
		{
			mailMessageClone.getAlternateViews().addItem(alternateViewItem);

		}
		for (Attachment AttachmentItem : clonedMsg.getAttachments())
		{
			mailMessageClone.getAttachments().addItem(AttachmentItem);

		}
		for (LinkedResource LinkedResourceItem : clonedMsg.getLinkedResources())
		{
			mailMessageClone.getLinkedResources().addItem(LinkedResourceItem);

		}
		return mailMessageClone;
	}

	private String computeHeaderHash(MailMessage message)
	{
		// Canonicalizes only the configured headers, or From when none are configured, then takes
		// their ASCII bytes, RSA-signs them and Base64-encodes the signature.
		String canonicalizedHeaders = DkimCanonicalizer.canonicalizeHeaders(message.getHeaders(), signatureInfo.getHeaderCanonicalization(), signatureInfo.getHeaders());
		return Base64Converter.encode(signBytes(ByteEncoding.getAscii().getBytes(canonicalizedHeaders)));
	}

	private String computeBodyHash(String body, ByteEncoding bodyEncoding)
	{
		// The body text is canonicalized, encoded with the given charset, hashed with SHA-1 or
		// SHA-256 as chosen by createHasher, and Base64-encoded for the bh= tag.
		return Base64Converter.encode(hashBytes(bodyEncoding.getBytes(DkimCanonicalizer.canonicalizeBody(body, signatureInfo.getBodyCanonicalization()))));
	}

	private String buildSignatureHeader(MailMessage clonedMsg)
	{
		// Time elapsed between now in UTC and midnight of 1 January 1970; its total seconds become
		// the t= tag.
		TimeSpan epoch = DateTime.op_Subtraction(DateTime.getNow().toUniversalTime(), DateTime.specifyKind(DateTime.parse("00:00:00 January 1, 1970").Clone(), 1L)).Clone();
		String separatorSpace = " ";
		String separatorSemicolon = ";";
		com.aspose.email.internal.text.TextBuilder builder = new com.aspose.email.internal.text.TextBuilder();
		builder.append("v=");
		builder.append(signatureInfo.getVersion());
		builder.append(separatorSemicolon);
		builder.append(separatorSpace);

		// signature algorithm
		builder.append("a=");
		builder.append(getAlgorithmName());
		builder.append(separatorSemicolon);
		builder.append(separatorSpace);

		// canonicalization
		builder.append("c=");
		builder.append(StringHelper.toLower(EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getHeaderCanonicalization())));
		builder.append('/');
		builder.append(StringHelper.toLower(EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getBodyCanonicalization())));
		builder.append(separatorSemicolon);
		builder.append(separatorSpace);

		// domain
		builder.append("d=");
		builder.append(signatureInfo.getDomain());
		builder.append(separatorSemicolon);
		builder.append(separatorSpace);

		// headers

		builder.append("h=");
		// Each header name is followed by a colon, and "From" is used when the list is empty,
		// matching canonicalizeHeaders. The trailing colon is then cut off, so From and Subject
		// give "h=From:Subject; ".
		for (String header : signatureInfo.getHeaders())
		{
			builder.append(header);
			builder.append(':');
		}
		if (signatureInfo.getHeaders().size() == 0)
		{
			builder.append("From");
			builder.append(':');
		}
		builder.setLength(builder.getLength() - 1);
		builder.append(separatorSemicolon);
		builder.append(separatorSpace);

		// query method
		builder.append("q=dns/txt");
		builder.append(separatorSemicolon);
		builder.append(separatorSpace);

		// signature selector
		builder.append("s=");
		builder.append(signatureInfo.getSelector());
		builder.append(separatorSemicolon);
		builder.append(separatorSpace);

		// signature timestamp
		builder.append("t=");
		builder.appendValue(ObjectConverter.convertTo(Double.valueOf(epoch.getTotalSeconds()), 14));
		builder.append(separatorSemicolon);
		builder.append(separatorSpace);

		// body hash
		builder.append("bh=");
		// The text body, or an empty string, is hashed unless the message is flagged as HTML or
		// has an HTML body; in that case the HTML body is used. A null body canonicalizes to a
		// single CRLF.
		String body = clonedMsg.textBody != null ? clonedMsg.textBody : StringHelper.EMPTY;
		if (clonedMsg.isBodyHtml() || clonedMsg.htmlBody != null)
		{
			body = clonedMsg.htmlBody;
		}
		// The body charset takes precedence, and the message charset is the fallback.
		ByteEncoding encoding = clonedMsg.getBodyCharset();
		if (encoding == null)
		{
			encoding = clonedMsg.getCharset();
		}
		builder.append(computeBodyHash(body, encoding));
		builder.append(separatorSemicolon);
		builder.append(separatorSpace);

		// actual signature, which at this point is empty since we have not
		// calculated it yet
		builder.append("b=");

		// The string ends with "b=" so that sign can append the signature directly.
		return builder.toString();
	}

	/** <summary>
	Computes the signature (hash then encrypt) of the data.
	</summary>
	
	<param name="data">The data to sign.</param>
	<returns>The signature.</returns>
	*/
	private byte[] signBytes(byte[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException("data");
		}

		// Hashing and RSA encryption both happen inside signData; a null input is rejected before
		// it is called.
		return signer.signData(data, new SignatureHash());
	}

	private byte[] hashBytes(byte[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException("data");
		}
		byte[] result = null;
		// The hasher is disposed in the finally block even when computeHash throws.
		HashAlgorithm hashing = createHasher();
		try
		{
			result = hashing.computeHash(data);
		}
		finally
		{
			if (hashing != null)
				hashing.dispose();
		}
		return result;
	}

	private String getAlgorithmName()
	{
		// Value 0 maps to rsa-sha1 and 1 to rsa-sha256, mirroring createHasher; any other value
		// throws ArgumentException.
		switch (signatureInfo.getHashAlgorithm())
		{
			case 0:
				return "rsa-sha1";
			case 1:
				return "rsa-sha256";
			default:
				throw new ArgumentException("Invalid SigningAlgorithm value", "algorithm");
		}
	}

	private HashAlgorithm createHasher()
	{
		switch (signatureInfo.getHashAlgorithm())
		{
			case 0:
				return new Sha1Hasher();
			case 1:
				return new Sha256Hasher();
			default:
				throw new ArgumentException("Invalid SigningAlgorithm value", "algorithm");
		}
	}
}

package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.z.HashAlgorithm;
import com.aspose.email.internal.z.Sha1Hash;
import com.aspose.email.internal.z.Sha256Hash;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.security.RSACryptoServiceProvider;

/**
 * Implements a DKIM signer.
 */
class DkimSigner
{
	//== PRIVATE
	/**
	 * Reserved
	 */
	private DkimSigner()
	{
	}

	public static final String headerName = EncodedStrings.decode(new byte[] {});
	private RSACryptoServiceProvider rsaProvider;
	private DKIMSignatureInfo signatureInfo;

	//== PUBLIC
	/**
	 * Creates a new object for the specified RSACryptoServiceProvider
	 * 
	 * 
	 * @param rsaCryptoServiceProvider
	 *            The RSA key to use.
	 * @param info
	 *            Signature information to use for creating the signature
	 */
	public DkimSigner(RSACryptoServiceProvider rsaCryptoServiceProvider, DKIMSignatureInfo info)
	{
		this.rsaProvider = rsaCryptoServiceProvider;
		this.signatureInfo = info;
	}

	/**
	 * Signs the specified MailMessage
	 * 
	 * 
	 * @param message
	 *            The message to use.
	 */
	public final MailMessage sign(MailMessage message)
	{
		MailMessage msg = message.deepClone();

		// remove possible previous entry
		msg.getHeaders().remove(headerName);

		// compute body hash and signature, then add the signature header
		addSignatureHeader(msg);

		// copy all headers and views, attachments, and linked resources
		// into a stream version of the message.
		StreamMailMessage streamMessage = new StreamMailMessage();

		streamMessage.setMailData(msg.getMailData());
		
		for (AlternateView av : msg.getAlternateViews())
			streamMessage.getAlternateViews().addItem(av);

		for (Attachment a : msg.getAttachments())
			streamMessage.getAttachments().addItem(a);

		for (LinkedResource lr : msg.getLinkedResources())
			streamMessage.getLinkedResources().addItem(lr);

		return streamMessage;
	}

	//== PRIVATE
	/**
	 * Adds a DKIM signature to the specified message.
	 */
	private void addSignatureHeader(MailMessage message)
	{
		// calculate body-hash and build header value
		String hdrValue = buildSignatureValue(message);

		// pre offset is used for signing contents
		int preOffset;
		String hEnd;

		if (signatureInfo.getHeaderCanonicalization() == 0)
		{
			// a placeholder of 78 zeros stands in for the signature value;
			// it is cut off the serialized headers before signing
			String prefix = StringHelper.concat(hdrValue, StringHelper.repeat('0', 78));
			message.getHeaders().decodeValue(headerName, prefix);

			// use serialization to build the final headers
			byte[] serializedHeaders = HeaderUtils.serializeHeaders(message.getHeaders(), signatureInfo.getHeaders());

			preOffset = serializedHeaders.length - 78 - 2;
			byte[] signThis = new byte[preOffset];

			Array.copy(Array.boxing(serializedHeaders), Array.boxing(signThis), preOffset);
			byte[] signed = signHash(signThis);

			hEnd = StringHelper.concat(new String[] {
					StringHelper.substring(prefix, 0, prefix.length() - 78),
					ValueConverter.toBase64String(signed) });
		}
		else
		{
			// add signature header to message
			message.getHeaders().decodeValue(headerName, hdrValue);

			// build the signature string (without b= value)
			String signString = HeaderUtils.buildHeaderString(message.getHeaders(), signatureInfo.getHeaders());

			// compute the signature (apply to processed header contents)
			byte[] signed = signHash(message.getEncoding().getBytes(signString));

			hEnd = StringHelper.concat(hdrValue, ValueConverter.toBase64String(signed));
		}

		// now finally set the header with the signature value appended
		message.getHeaders().set(headerName, hEnd);
	}

	/**
	 * Computes a hash value as applied to the body contents.
	 */
	private String hashBody(String body, AsciiEncoder encoding)
	{
		byte[] hash = computeHash(encoding.getBytes(HeaderUtils.normalizeText(
			body, 
			signatureInfo.getBodyCanonicalization())));

		return ValueConverter.toBase64String(hash);
	}

	/**
	 * Builds a valid signature value (without the actual signature itself).
	 */
	private String buildSignatureValue(MailMessage message)
	{
		TimeSpan ts = DateTime.op_Subtraction(DateTime.getNow().toUniversalTime(),
				DateTime.specifyKind(DateTime.parse(EncodedStrings.decode(new byte[] {})).Clone(), 1L)).Clone();

		String parmSeparator = "; ";

		HtmlStringBuilder builder = new HtmlStringBuilder();
		builder.append(""); // version
		builder.append(signatureInfo.getVersion());
		builder.append(parmSeparator);
		builder.append(""); // algorithm
		builder.append(getHashAlgorithmName());
		builder.append(parmSeparator);
		builder.append(""); // canonicalization
		builder.append(StringHelper.toLower(EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getHeaderCanonicalization())));
		builder.append('/');
		builder.append(StringHelper.toLower(EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getBodyCanonicalization())));
		builder.append(parmSeparator);
		builder.append(""); //domain
		builder.append(signatureInfo.getDomain());
		builder.append(parmSeparator);
		builder.append(""); //headers
		for (String h : signatureInfo.getHeaders())
		{
			if (signatureInfo.getHeaderCanonicalization() == 1)
			{
				builder.append(StringHelper.toLower(StringHelper.trim(h)));
			}
			else
			{
				builder.append(StringHelper.trim(h));
			}

			builder.append(':');
		}

		if (signatureInfo.getHeaders().size() == 0)
		{
			String s = signatureInfo.getHeaderCanonicalization() == 1
				? EncodedStrings.decode(new byte[] {})
				: EncodedStrings.decode(new byte[] {});
			builder.append(s);
			builder.append(':');
		}

		builder.setLength(builder.length() - 1);
		builder.append(parmSeparator);

		builder.append(EncodedStrings.decode(new byte[] {}));
		builder.append(parmSeparator);

		builder.append(""); //selector
		builder.append(signatureInfo.getSelector());
		builder.append(parmSeparator);

		builder.append(""); // seconds elapsed since a fixed date

		builder.appendValue(TypeCast.convert(Double.valueOf(ts.getTotalSeconds()), 14));
		builder.append(parmSeparator);

		builder.append(EncodedStrings.decode(new byte[] {}));
		String body = getBodyContent(message);

		AsciiEncoder enc = message.getBodyEncodingInternal();

		if (enc == null)
			enc = message.getEncoding();

		String bodyHash = this.hashBody(body, enc);

		builder.append(bodyHash);
		builder.append(parmSeparator);
		builder.append("");

		return builder.toString();
	}

	/**
	 * Returns the body message body content.
	 */
	private static String getBodyContent(MailMessage message)
	{
		String body = StringHelper.EMPTY;
		AlternateView av = null;
		if (message.isBodyHtml())
		{
			av = message.findHtmlView();
		}
		else
		{
			av = message.findPlainTextView();
		}

		if (av != null)
		{
			MemoryStream ms = new MemoryStream();
			av.writeEncodedContent(ms);
			Decoder se = TransferEncodingFactory.createStreamEncoder(null,av.getTransferEncoding());
			if (se != null)
			{
				byte[] bs = ms.toArray();
				MemoryStream msIn = new MemoryStream(bs);
				MemoryStream msOut = new MemoryStream();
				se.decode(msIn, msOut);
				body = StringHelper.trimStart(
					AsciiEncoder.getDefault().getString(msOut.toArray()),
					'\r', '\n', '=');
			}
		}

		return body;
	}

	/**
	 * Computes a signature value as applied to the header contents.
	 */
	private byte[] signHash(byte[] data)
	{
		if (data == null)
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));

		String algoID = signatureInfo.getHashAlgorithm() == 0 ? EncodedStrings.decode(new byte[] {}) : EncodedStrings.decode(new byte[] {});
		return this.rsaProvider.signData(data, algoID);
	}

	/**
	 * Computes a hash value as applied to the body contents.
	 */
	private byte[] computeHash(byte[] data)
	{
		if (data == null)
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));

		HashAlgorithm hash = createHashAlgorithm();
		try
		{
			return hash.computeHash(data);
		}
		finally
		{
			if (hash != null) hash.dispose();
		}
	}

	private String getHashAlgorithmName()
	{
		switch (signatureInfo.getHashAlgorithm())
		{
			case 0:
				return EncodedStrings.decode(new byte[] {});
			case 1:
				return EncodedStrings.decode(new byte[] {});
			default:
				throw new ArgumentException(EncodedStrings.decode(new byte[] {}));
		}
	}

	private HashAlgorithm createHashAlgorithm()
	{
		switch (signatureInfo.getHashAlgorithm())
		{
			case 0:
				return new Sha1Hash();
			case 1:
				return new Sha256Hash();
			default:
				throw new ArgumentException(EncodedStrings.decode(new byte[] {}));
		}
	}
}

package com.aspose.email;

import com.aspose.email.internal.core.ByteArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.crypto.Hasher;
import com.aspose.email.internal.crypto.Sha1Hasher;
import com.aspose.email.internal.crypto.Sha256Hasher;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.security.RSACryptoServiceProvider;

	/**
	 * <p>Signs a MailMessage by appending a DKIM/DomainKeys header signature.</p>
	 *         
	 **/
class DkimSigner
{
	private DkimSigner()
	{
	}

	public DkimSigner(RSACryptoServiceProvider rsaProvider, DKIMSignatureInfo signatureInfo)
	{
		this.rsa = rsaProvider;
		this.signatureInfo = signatureInfo;
	}

	public static final String headerName = StringDecoder.decode(new byte[]{});
	private RSACryptoServiceProvider rsa;
	private DKIMSignatureInfo signatureInfo;

	/// <summary>
	/// Ensures the source message is not modified by cloning the message and removing 
	/// the DKIM signature header supplied by external code.
	/// </summary>
	
	public final MailMessage sign(MailMessage source)
	{
		//Ensure the original message headers are untouched by creating a deep
		//clone. Then, remove the DKIM signature supplied by the original message.
		MailMessage workMessage = source.deepClone();
		workMessage.getHeaders().remove(headerName);

		//Add the new DKIM signature header
		addSignatureHeader(workMessage);

		//Create the returning mail message and copy all related structures
		SignedMailMessage newMessage = new SignedMailMessage();
		newMessage.setMailFields(workMessage.getMailFields());

		//Copy alternative views
		for (AlternateView alternateView : workMessage.getAlternateViews())
		{
			newMessage.getAlternateViews().addItem(alternateView);
		}

		//Copy attachments
		for (Attachment attachment : workMessage.getAttachments())
		{
			newMessage.getAttachments().addItem(attachment);
		}

		//Copy linked resources
		for (LinkedResource linkedResource : workMessage.getLinkedResources())
		{
			newMessage.getLinkedResources().addItem(linkedResource);
		}

		//Finish!
		return newMessage;
	}

	private void addSignatureHeader(MailMessage mailMessage)
	{
		int FWS_LENGTH = 2;
		int SIG_LENGTH = 78;
		//Build the signature header without the signature value.
		String signatureHeaderText = buildSignatureHeader(mailMessage);

		String finalSignature;
		if (signatureInfo.getHeaderCanonicalization() == 0)
		{
			//Reserve a fixed-length placeholder for the signature
			signatureHeaderText = StringHelper.concat(signatureHeaderText, StringHelper.repeat('0', SIG_LENGTH));

			//Temp attach the headers which don't fold yet
			mailMessage.getHeaders().addHeader(headerName, signatureHeaderText);
			byte[] ptMessage = HeaderCanonicalizer.writeHeaders(mailMessage.getHeaders(), signatureInfo.getHeaders());

			//Leave out the placeholder and the last two bytes
			byte[] toSign = new byte[ptMessage.length - SIG_LENGTH - FWS_LENGTH];
			Array.copy(Array.boxing(ptMessage), Array.boxing(toSign), ptMessage.length - SIG_LENGTH - FWS_LENGTH);

			byte[] sig = signHash(toSign);
			finalSignature = StringHelper.concat(new String[] {StringHelper.substring(signatureHeaderText, 0, signatureHeaderText.length() - SIG_LENGTH), ByteArrayHelper.toBase64(sig)});
		}
		else
		{
			mailMessage.getHeaders().addHeader(headerName, signatureHeaderText);
			String fragment = HeaderCanonicalizer.canonicalizeHeaders(mailMessage.getHeaders(), signatureInfo.getHeaders());
			byte[] toSign = mailMessage.getCodec().getBytes(fragment);
			//Compute the signature from the current header list.
			byte[] sig = signHash(toSign);

			finalSignature = StringHelper.concat(signatureHeaderText, ByteArrayHelper.toBase64(sig));
		}

		//Complete the signature header
		mailMessage.getHeaders().set(headerName, finalSignature);
	}

	private String computeBodyHash(String body, EncodingProvider encoding)
	{
		return ByteArrayHelper.toBase64(computeHash(encoding.getBytes(HeaderCanonicalizer.foldLines(body, this.signatureInfo.getBodyCanonicalization()))));
	}

	/// <summary>
	/// Create a signature header without the signature value; it is appended later.
	/// </summary>
	
	private String buildSignatureHeader(MailMessage mailMessage)
	{
		TimeSpan m = DateTime.op_Subtraction(DateTime.getNow().toUniversalTime(), DateTime.specifyKind(DateTime.parse(StringDecoder.decode(new byte[]{})).Clone(), 1L)).Clone();
		String fieldSeparator = "; ";

		//Fill all required header attributes.
		StringBuilder sign = new StringBuilder();
		sign.append("");
		sign.append(this.signatureInfo.getVersion());
		sign.append(fieldSeparator);
		sign.append("");
		sign.append(getHashAlgorithmName());
		sign.append(fieldSeparator);
		sign.append("");
		sign.append(StringHelper.toLower(EnumExtensions.toString(CanonicalizationType.class, this.signatureInfo.getHeaderCanonicalization())));
		sign.append('/');
		sign.append(StringHelper.toLower(EnumExtensions.toString(CanonicalizationType.class, this.signatureInfo.getBodyCanonicalization())));
		sign.append(fieldSeparator);
		sign.append("");
		sign.append(this.signatureInfo.getDomain());
		sign.append(fieldSeparator);
		sign.append("");

		//Append ALL canonicalized header names we are going to sign
		for (String n : this.signatureInfo.getHeaders())
		{
			if (this.signatureInfo.getHeaderCanonicalization() == 1)
			{
				sign.append(StringHelper.toLower(StringHelper.trim(n)));
			}
			else
			{
				sign.append(StringHelper.trim(n));
			}

			sign.append(':');
		}

		//If there are no headers to sign, add a stub
		if (this.signatureInfo.getHeaders().size() == 0)
		{
			sign.append(this.signatureInfo.getHeaderCanonicalization() == 1 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
			sign.append(':');
		}

		//Remove extra ':'
		sign.setLength(sign.length() - 1);
		sign.append(fieldSeparator);
		sign.append(StringDecoder.decode(new byte[]{}));
		sign.append(fieldSeparator);

		//Add the DKIM/DomainKeys selector and paddings.
		sign.append("");
		sign.append(this.signatureInfo.getSelector());
		sign.append(fieldSeparator);

		//Timestamp with second precision
		sign.append("");
		sign.appendValue(com.aspose.email.internal.hu.ResponseCodeFormatter.format(Double.valueOf(m.getTotalSeconds()), 14));
		sign.append(fieldSeparator);
		sign.append(StringDecoder.decode(new byte[]{}));

		//Hash the current body using the canonicalization method
		String body = getEncodedBody(mailMessage);
		EncodingProvider encoding = mailMessage.getBodyTextEncoding() != null ? mailMessage.getBodyTextEncoding() : mailMessage.getCodec();

		sign.append(this.computeBodyHash(body, encoding)/*the bodyhash tag*/);
		sign.append(fieldSeparator);
		sign.append("");

		return sign.toString();
	}

	private static String getEncodedBody(MailMessage message)
	{
		String encodedBody = StringHelper.EMPTY;

		AlternateView htmlView = message.isBodyHtml() ? message.getHtmlAlternateView() : message.getHtmlView();
		if (htmlView != null)
		{
			MemoryStream ms = new MemoryStream();
			htmlView.writeContentTo(ms);

			Codec streamEncoder = TransferEncodingFactory.createStreamEncoder(null, htmlView.getTransferEncoding());
			if (streamEncoder != null)
			{
				byte[] buf = ms.toArray();
				MemoryStream i = new MemoryStream(buf);
				MemoryStream p = new MemoryStream();
				streamEncoder.encode(i, p);

				buf = p.toArray();
				encodedBody = StringHelper.trimEnd(EncodingProvider.getAscii().getString(buf), '\r', '\n', '=');
			}
		}

		return encodedBody;
	}

	private byte[] signHash(byte[] hash)
	{
		if (hash == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		return rsa.signData(hash, signatureInfo.getHashAlgorithm() == 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
	}

	private byte[] computeHash(byte[] bodyText)
	{
		if (bodyText == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		Hasher hasher = createHasher();
		try
		{
			return hasher.computeHash(bodyText);
		}
		finally
		{
			if (hasher != null)
				hasher.dispose();
		}
	}

	/// <summary>
	/// Get the hashing algorithm used by the signinig service including the signing algorithm
	/// </summary>
	private String getHashAlgorithmName()
	{
		switch (signatureInfo.getHashAlgorithm())
		{
			case 0:
				return StringDecoder.decode(new byte[]{});
			case 1:
				return StringDecoder.decode(new byte[]{});
			default:
				throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	private Hasher createHasher()
	{
		switch (signatureInfo.getHashAlgorithm())
		{
			case 0:
				return new Sha1Hasher();
			case 1:
				return new Sha256Hasher();
			default:
				throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}
}

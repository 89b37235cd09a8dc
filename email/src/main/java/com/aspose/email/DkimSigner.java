/*
 * Produces a DKIM-signed copy of a mail message. signMessage deep-clones the input and removes any
 * existing signature header from the clone. applySignature then builds the tag list through
 * buildSignatureHeader, which also hashes the canonicalized body, signs the selected headers with
 * the private key and sets the result as the header. The signed clone's views, attachments and
 * linked resources are then added to a ReadOnlyMailMessage. The key and the DKIMSignatureInfo
 * given to the constructor drive every step: the hash algorithm code picks the signature, the
 * digest and the tag name, and the canonicalization codes pick how headers and body are
 * serialized.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.text.TextBuffer;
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
import com.aspose.email.system.DateTimeKind;

/** 
 <p><b>ru</b></p>
 DKIM подписи
*/
class DkimSigner
{	
	/** 
	 <p><b>ru</b></p>
	 Заголовок DKIM
	*/
	public static final String HEADER_NAME = ResourceStringDecoder.decode(new byte[]{});

	/**
	 * Passed to Signature.initSign on every signBytes call.
	 */
	private PrivateKey privateKey;
	 
	private DKIMSignatureInfo signatureInfo;

	private DkimSigner()
	{
	}
		
	public DkimSigner(PrivateKey privateKey, DKIMSignatureInfo info)
	{
		this.privateKey = privateKey;
			 
		this.signatureInfo = info;
	}

	/**
	 * Returns a new read-only message; every change goes to the deep clone, so the argument keeps
	 * its headers and boundaries.
	 */
	public final MailMessage signMessage(MailMessage message)
	{
		// clone message to prevent damaging original one
		MailMessage message1 = message.deepClone();

		// remove existing DKIM header
		MailMessage tempVar = message1;
		// Removing the old header first means the clone carries only the signature computed below.
		tempVar.getHeaders().remove(HEADER_NAME);

		// Signing has to come before the copy below, because building the body hash can replace
		// message1.boundaries, and result must take the updated list.
		applySignature(message1);

		// convert message now
		ReadOnlyMailMessage result = new ReadOnlyMailMessage();
		
		// set message values
		result.boundaries = message1.boundaries;

		result.setSettings(message1.getSettings());
			
		// set new alternate views
		for (AlternateView item : message1.getAlternateViews())
		{
			result.getAlternateViews().addItem(item);
		}
			
		// set new attachments
		for (Attachment item : message1.getAttachments())
		{
			result.getAttachments().addItem(item);
		}

		// set linked resources
		for (LinkedResource item : message1.getLinkedResources())
		{
			result.getLinkedResources().addItem(item);
		}
		// return result
		return result;
	}

	/**
	 * Under header canonicalization code 0, the DKIM header is set with 78 placeholder characters
	 * appended, and the bytes that precede them are signed; any other code signs the header string
	 * built by HeaderSerializer. Both branches append the encoded signature to the same tag list.
	 */
	private void applySignature(MailMessage message)
	{
		String headerValue = buildSignatureHeader(message);

		String resultSignValue;

		// check canonicalization
		if (signatureInfo.getHeaderCanonicalization() == 0)
		{	
			// make signature string with b= filled with 0's
			// so we can accurate calculate the signature
			String prepareValue = StringHelper.concat(headerValue, StringHelper.repeat('0', 78));

			// decode header value
			message.getHeaders().decodeValue(HEADER_NAME, prepareValue);

			// serialize headers for signing
			byte[] headers = HeaderSerializer.encodeHeaders(message.getHeaders(), signatureInfo.getHeaders());

			// copy headers except b=
			byte[] headers2 = new byte[headers.length - 78 - 2];
			// This copies a prefix of the array: if the headers serialize to 500 bytes, the first
			// 420 (500 - 78 - 2) are signed, leaving out the placeholder characters and the two
			// bytes after them.
			Array.copy(Array.boxing(headers), Array.boxing(headers2), headers.length - 78 - 2);

			// sign it
			byte[] data = signBytes(headers2);

			// set new DKIM header value 
			resultSignValue = StringHelper.concat(new String[]{StringHelper.substring(prepareValue, 0, prepareValue.length() - 78), ByteStringConverter.encode(data)});
		}
		else
		{
			// decode header value
			message.getHeaders().decodeValue(HEADER_NAME, headerValue);
				 
			// serialize headers for signing
			String headers = HeaderSerializer.buildHeaderString(message.getHeaders(), signatureInfo.getHeaders());

			// header value is "headerValue + serialized headers"
			String toSign = StringHelper.concat(headerValue, ByteStringConverter.encode(signBytes(message.getMessageEncoding().getBytes(headers))));

			// sign it
			resultSignValue = toSign;
		}

		// append DKIM signature
		message.getHeaders().set(HEADER_NAME, resultSignValue);
	}
		
	/**
	 * Appends the tags in a fixed order, each followed by the separator: version, hash algorithm
	 * name, the header and body canonicalization, domain, the signed header names, a fixed tag,
	 * selector, timestamp and body hash. The timestamp is the number of seconds from a fixed UTC
	 * moment, parsed from a resource string, to the current UTC time.
	 */
	private String buildSignatureHeader(MailMessage message)
	{
		// set timestamp
		TimeSpan timestamp = DateTime.op_Subtraction(DateTime.getNow().toUniversalTime(), DateTime.specifyKind(DateTime.parse(ResourceStringDecoder.decode(new byte[]{})).Clone(), DateTimeKind.Utc)).Clone();

		String sep = "; ";

		TextBuffer builder = new TextBuffer();

		// append DKIM signature version
		builder.append("");
		builder.append(signatureInfo.getVersion());
		builder.append(sep);

		// append hash algorithm
		builder.append("");
		builder.append(getHashAlgorithmName());
		builder.append(sep);

		// append header and body canonicalization type
		builder.append("");

		// Both canonicalization codes go into one tag as lower-cased enum names separated by '/'.
		builder.append(StringHelper.toLower(EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getHeaderCanonicalization())));
		
		builder.append('/');

		builder.append(StringHelper.toLower(EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getBodyCanonicalization())));
		
		builder.append(sep);

		// append domain
		builder.append("");
		builder.append(signatureInfo.getDomain());
		builder.append(sep);

		// append headers
		builder.append("");

		// Under header canonicalization code 1 each name is trimmed and lower-cased; otherwise it
		// is only trimmed. Every name is followed by ':'.
		for (String header : signatureInfo.getHeaders())
		{
			if (signatureInfo.getHeaderCanonicalization() == 1)
				builder.append(StringHelper.toLower(StringHelper.trim(header)));
			else
				builder.append(StringHelper.trim(header));
			builder.append(':');
		}

		// An empty header list still gets one name, so the trailing ':' removed below always
		// exists.
		if (signatureInfo.getHeaders().size() == 0)
		{
			String headerName = (signatureInfo.getHeaderCanonicalization() == 1) ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{});
			builder.append(headerName);
			builder.append(':');
		}

		// drop the trailing ':'
		builder.setLength(builder.length() - 1);
		builder.append(sep);

		builder.append(ResourceStringDecoder.decode(new byte[]{}));
		builder.append(sep);

		// append selector
		builder.append("");
		builder.append(signatureInfo.getSelector());
		builder.append(sep);

		// append signature timestamp
		builder.append("");
		builder.appendValue(TypeConverter.convert(Double.valueOf(timestamp.getTotalSeconds()), 14));
		builder.append(sep);

		// append body hash
		builder.append(ResourceStringDecoder.decode(new byte[]{}));


		// toMimeBytesWithAttachments can replace the boundary list through this one-element array.
		// Writing it back keeps later serializations of the message on the same boundaries the
		// body hash covers.
		Object[] tempVar = new Object[]{message.boundaries};
		byte[] bodyMime = message.toMimeBytesWithAttachments(tempVar);
		message.boundaries = (List)tempVar[0];

		// convert body to string
		String body = StringHelper.trim(message.getMessageEncoding().getString(bodyMime));

		// do body canonicalization
		String canonBody = HeaderSerializer.canonicalizeBody(body, signatureInfo.getBodyCanonicalization());

		// compute body hash
		byte[] bodyHash = hashBytes(message.getMessageEncoding().getBytes(canonBody));

		// append encoded hash
		builder.append(ByteStringConverter.encode(bodyHash));
		builder.append(sep);

		builder.append("");

		// return result
		return builder.toString();
	}
		
	/**
	 * Signs the bytes with the private key, using a Signature algorithm chosen by the hash
	 * algorithm code. Provider failures, such as an unknown algorithm or an unusable key, are
	 * rethrown wrapped in RuntimeException.
	 */
	private byte[] signBytes(byte[] value)
	{
		// sanity check
		if (value == null) throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		// create signer
		try
		{
			Signature signer;
			// Only code 0 is tested here; every other code, not just 1, takes the else branch.
			if (signatureInfo.getHashAlgorithm() == 0)
			{
				signer = Signature.getInstance(ResourceStringDecoder.decode(new byte[]{}));
			}
			else
			{
				signer = Signature.getInstance(ResourceStringDecoder.decode(new byte[]{}));
			}

			signer.initSign(privateKey);
			signer.update(value);
			return signer.sign();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Digests the canonicalized body, choosing the algorithm by the same code test as signBytes.
	 */
	private byte[] hashBytes(byte[] value)
	{
		// sanity check
		if (value == null) throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		// create hasher
		try
		{
			MessageDigest hasher;

			if (signatureInfo.getHashAlgorithm() == 0)
			{
				hasher = MessageDigest.getInstance(ResourceStringDecoder.decode(new byte[]{}));
			}
			else
			{
				hasher = MessageDigest.getInstance(ResourceStringDecoder.decode(new byte[]{}));
			}

			return hasher.digest(value);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}

	}

	/**
	 * Unlike signBytes and hashBytes, this accepts only codes 0 and 1 and throws ArgumentException
	 * otherwise. buildSignatureHeader calls it before any hashing or signing, so an unknown code
	 * fails here first.
	 */
	private String getHashAlgorithmName()
	{
		switch (signatureInfo.getHashAlgorithm())
		{
			case 0:
				return ResourceStringDecoder.decode(new byte[]{});
			case 1:
				return ResourceStringDecoder.decode(new byte[]{});
			default: throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

	}
}

package com.aspose.email.services.google.mail.api;

/**
 * Encodes and decodes the base64 payloads exchanged with Gmail.
 */
final class Base64Codec
{
	static String encode(byte[] value)
	{
		// Every MIME body and attachment payload in this package passes through encode and decode
		// here.
		return com.aspose.email.internal.la.Base64Util.encode(value, 11);
	}

	static byte[] decode(String value)
	{
		return com.aspose.email.internal.la.Base64Util.decode(value, 8);
	}
}

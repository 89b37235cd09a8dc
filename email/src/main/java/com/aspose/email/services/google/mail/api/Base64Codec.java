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
		return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(value);
	}

	static byte[] decode(String value)
	{
		return java.util.Base64.getUrlDecoder().decode(value);
	}
}

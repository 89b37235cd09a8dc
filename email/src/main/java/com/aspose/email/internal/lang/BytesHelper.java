package com.aspose.email.internal.lang;

/**
 * Bytes of Base64 text.
 */
public class BytesHelper
{
	public static byte[] fromBase64(String value)
	{
		return java.util.Base64.getMimeDecoder().decode(value);
	}
}

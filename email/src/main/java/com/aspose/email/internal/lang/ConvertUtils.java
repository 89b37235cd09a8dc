package com.aspose.email.internal.lang;

/**
 * Bytes as Base64 text.
 */
public class ConvertUtils
{
	public static String toBase64String(byte[] data)
	{
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}

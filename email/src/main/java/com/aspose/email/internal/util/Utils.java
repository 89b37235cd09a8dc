package com.aspose.email.internal.util;

/**
 * Bytes as ASCII text.
 */
public class Utils
{
	/** The ASCII text of the bytes; a byte above 0x7F gives '?'. */
	public static String toAsciiString(byte[] data)
	{
		StringBuilder sb = new StringBuilder(data.length);
		for (byte b : data)
			sb.append(b >= 0 ? (char) b : '?');
		return sb.toString();
	}
}

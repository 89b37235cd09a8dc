package com.aspose.email.internal.types;

/**
 * Bytes of text in a radix.
 */
public class ByteUtils
{
	/** An unsigned byte (0..255) of text, as a Java byte. */
	public static byte parseByte(String value, int radix)
	{
		int v = Integer.parseInt(value.trim(), radix);
		if (v < 0 || v > 255)
			throw new ArithmeticException("Value was either too large or too small for an unsigned byte.");
		return (byte) v;
	}
}

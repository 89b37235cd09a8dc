/*
 * Holds the eight-byte PNG file signature and returns that same static array.
 */
package com.belvovio.parser.internal.codec.jpeg.reader;

public class PngSignature
{
	private static final byte[] SIGNATURE = new byte[] { (byte)0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A };

	public static byte[] getSignature() { return SIGNATURE; }

}

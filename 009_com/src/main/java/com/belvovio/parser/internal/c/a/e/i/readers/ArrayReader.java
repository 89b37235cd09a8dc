/*
 * Static helpers that read counted arrays of shorts and floats, and strings of two bytes per
 * character, from a BinaryReader, plus one that turns an array of shorts back into a string.
 */
package com.belvovio.parser.internal.c.a.e.i.readers;

import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;

/**
 * Provides methods for reading arrays and strings from a binary stream.
 */
public class ArrayReader
{
	public static short[] readShortArray(int size, BinaryReader reader)
	{
		short[] arr = new short[size];
		for (int i = 0; i < arr.length; i++)
		{
			arr[i] = reader.readShort();
		}
		return arr;
	}

	public static float[] readFloatArray(int size, BinaryReader reader)
	{
		float[] arr = new float[size];
		for (int i = 0; i < arr.length; i++)
		{
			arr[i] = reader.readFloat();
		}
		return arr;
	}

	public static String readString(int size, BinaryReader reader)
	{
		// size counts two-byte units, so a size of 5 reads 10 bytes.
		byte[] buffer = reader.readBytes(size << 1);
		return Encoding.getUnicode().toString(buffer);
	}

	public static String toUnicodeString(short[] array)
	{
		byte[] buffer = new byte[array.length << 1];

		for (int i = 0; i < array.length; i++)
		{
			// Each short is stored low byte first, then high byte, so 0x0141 becomes the bytes
			// 0x41, 0x01.
			buffer[i << 1] = (byte) array[i];
			buffer[(i << 1) + 1] = (byte) (array[i] >> 8);
		}
		return Encoding.getUnicode().toString(buffer);
	}
}

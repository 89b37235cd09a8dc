/*
 * Reads multi-byte integers from a stream with their byte order reversed, and builds arrays of
 * normalized or fixed-point floats on top of those reads. Each read advances the underlying
 * stream, and the position can be read or set directly.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.Stream;

public class ProfileReader
{
	private BinaryReader reader;

	public ProfileReader(Stream stream)
	{
		// Rewinds first, so the first read is at offset 0 whatever the stream's position was.
		stream.setPosition(0);
		this.reader = new BinaryReader(stream);
	}

	public final byte readByte()
	{
		return reader.readByte();
	}

	public final int readUInt16()
	{
		int value = reader.readUInt16();
		return reverseUInt16(value);
	}

	public final long readUInt32()
	{
		long value = reader.readUInt32();
		return reverseUInt32(value);
	}

	public final long readUInt64()
	{
		long value = reader.readUInt64();
		return reverseUInt64(value);
	}

	public final byte[] readBytes(int count)
	{
		return reader.readBytes(count);
	}

	public final float[] readNormalizedBytes(int count)
	{
		float[] array = new float[count];

		for (int i = 0; i < count; i++)
		{
			// Masks to unsigned before scaling, so byte 0xFF gives 1.0 rather than a negative
			// value.
			int t = readByte() & ((1 << Byte.SIZE) - 1);
			array[i] = (float) t / 255.0f;
		}
		return array;
	}

	public final float[] readNormalizedUInt16s(int count)
	{
		float[] array = new float[count];

		for (int i = 0; i < count; i++)
		{
			// 0xFFFF maps to 1.0 and 0 to 0.0.
			int t = readUInt16() & ((1 << Short.SIZE) - 1);
			array[i] = (float) t / 65535.0f;
		}
		return array;
	}

	public final float[] readFixed16s(int count)
	{
		float[] array = new float[count];
		for (int i = 0; i < count; i++)
		{
			long t = readUInt32();
			// The int cast makes this signed 16.16 fixed point: 0x00010000 gives 1.0 and
			// 0xFFFF0000 gives -1.0.
			array[i] = (int) t / 65536.0f;
		}
		return array;
	}

	public final long[] readUInt32s(int count)
	{
		long[] array = new long[count];
		for (int i = 0; i < count; i++)
		{
			array[i] = readUInt32();
		}
		return array;
	}

	private static int reverseUInt16(int value)
	{
		byte[] bytes = BitConverter.getBytesUInt16(value);
		// Puts bytes[0] in the high byte and bytes[1] in the low byte, then masks the result to 16
		// bits.
		return (((bytes[0] & ((1 << 8) - 1)) << 8) | (bytes[1] & ((1 << 8) - 1))) & ((1 << Short.SIZE) - 1);
	}

	private static long reverseUInt32(long value)
	{
		byte[] bytes = BitConverter.getBytesUInt32(value);

		Array.reverse(Array.boxing(bytes));
		return BitConverter.toUInt32(bytes, 0);
	}

	private static long reverseUInt64(long value)
	{
		byte[] bytes = BitConverter.getBytesUInt64(value);
		Array.reverse(Array.boxing(bytes));
		return BitConverter.toUInt64(bytes, 0);
	}

	/**
	 * Works on the base stream directly, bypassing the reader.
	 */
	public final long getPosition2()
	{
		return reader.getBaseStream().getPosition();
	}

	public final void setPosition2(long value)
	{
		reader.getBaseStream().setPosition(value);
	}
}

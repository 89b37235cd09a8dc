/*
 * Reads big-endian ICC primitives from a ByteStream through a ByteStreamReader, and converts
 * arrays of integers into floats scaled to fractions. Positions are absolute from the start of the
 * stream, and seek and getPosition use them for tag offsets.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.ArrayUtil;
import com.aspose.slides.ms.system.ByteUtil;
import com.aspose.slides.internal.system.io.ByteStream;
import com.aspose.slides.ms.system.io.ByteStreamReader;

/**
* Implements reading primitives from the byte stream
*/
public class ProfileStream
{
	private ByteStreamReader reader;

	public ProfileStream(ByteStream stream)
	{
		// Rewinds first, so that offsets passed to seek count from the start of the profile.
		stream.seek(0);
		reader = new ByteStreamReader(stream);
	}

	public byte readByte()
	{
		return (byte)(reader.readByte() & 0xff);
	}

	public int readUInt16()
	{
		final byte[] bytes = reader.readBytes(2);
		// The high byte comes first: bytes 0x01, 0x02 give 258.
		return (bytes[0] & 0xff) << 8 | bytes[1] & 0xff;
	}

	public long readUInt32()
	{
		// The raw value comes back byte-reversed through decodeUInt32 before it is returned.
		return decodeUInt32(reader.readUInt32Raw());
	}

	public long readUInt64()
	{
		return decodeUInt64(reader.readUInt64Raw());
	}

	public byte[] readBytes(final int count)
	{
		return reader.readBytes(count); 
	}

	public float[] readUInt8Array(final int count)
	{
		float[] result = new float[count];
		for(int i = 0; i < count; i++)
		{
			// Scales 0 to 255 onto 0.0 to 1.0; for example, 0x80 gives about 0.502.
			result[i] = (readByte() & 0xff) / 255.0f;
		}
		return result; 
	}

	public float[] readUInt16Array(final int count)
	{
		float[] result = new float[count];
		for(int i = 0; i < count; i++)
		{
			result[i] = (readUInt16() & 0xffff) / 65535.0f;
		}
		return result; 
	}

	public float[] readFixed16Array(final int count)
	{
		float[] result = new float[count];
		for(int i = 0; i < count; i++)
		{
			// The int cast makes the value a signed s15.16 number: 0x00018000 gives 1.5 and
			// 0xFFFF0000 gives -1.0.
			result[i] = (int)(readUInt32() & 0xffffffffL) / 65536.0f;
		}
		return result; 
	}

	public long[] readUInt32Array(final int count)
	{
		long[] result = new long[count];
		for(int i = 0; i < count; i++)
		{
			result[i] = readUInt32();
		}
		return result; 
	}

	public void skipBlock()
	{
		reader.skip();
	}

	private static int decodeUInt16(final int value)
	{
		final byte[] bytes = ByteUtil.toBytes16(value);
		return (bytes[0] & 0xff) << 8 | bytes[1] & 0xff;
	}

	private static long decodeUInt32(final long value)
	{
		byte[] bytes = ByteUtil.toBytes32(value);
		ArrayUtil.reverse(bytes);
		return ByteUtil.readUInt32(bytes, 0);
	}

	private static long decodeUInt64(final long value)
	{
		byte[] bytes = ByteUtil.toBytes64(value);
		ArrayUtil.reverse(bytes);
		return ByteUtil.readUInt64(bytes, 0);
	}

	public long getPosition()
	{
		return reader.cursor().position(); 
	}

	public void seek(final long offset)
	{
		reader.cursor().seek(offset);
	}
}

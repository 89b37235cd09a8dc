/*
 * Holds the fields of an Adobe application segment in a JPEG stream (version, two flag words and a
 * transform byte) and converts them to and from bytes. read parses a segment from an OffsetStream
 * and returns null when the segment is too short or lacks the Adobe tag. write emits the two
 * leading bytes, a fixed length and the 12-byte payload.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.slides.runtime.lang.TypeUtil;
import com.aspose.slides.internal.system.io.ByteStream;

public class AdobeMarker
{
	public AdobeMarker()
	{
	}

	private int _version;

	public int getFlags0()
	{
		return _flags0;
	}

	public void setFlags0(int value)
	{
		_flags0 = value;
	}

	private int _flags0;

	public int getFlags1()
	{
		return _flags1;
	}

	public void setFlags1(int value)
	{
		_flags1 = value;
	}

	private int _flags1;

	public byte getTransform()
	{
		return _transform;
	}

	public void setTransform(byte value)
	{
		_transform = value;
	}

	private byte _transform;

	public int getVersion()
	{
		return _version;
	}

	public void setVersion(int value)
	{
		_version = value;
	}

	public static AdobeMarker read(OffsetStream stream)
	{
		AdobeMarker result = new AdobeMarker();

		byte[] bufsize = new byte[2];
		// Two bytes ahead of the length are consumed and ignored; write puts its 0xFF 0xEE pair at
		// that position.
		stream.readInto(bufsize, 0, 2);

		// The segment length includes its own two bytes
		int length = stream.getTimeout() << 8 | stream.getTimeout();
		// A length below 2 would give a negative payload size, so parsing stops with null.
		if (length < 2)
		{
			return null;
		}

		byte[] data = new byte[length - 2];

		stream.readInto(data, 0, data.length);

		// The payload needs five tag bytes, three 16-bit words and the transform byte: 5 + 6 + 1 =
		// 12.
		if (data.length < 12)
		{
			return null;
		}

		if (TypeUtil.shr(Byte.valueOf(data[0]), 6) != (byte) 'A'
			|| TypeUtil.shr(Byte.valueOf(data[1]), 6) != (byte) 'd'
			|| TypeUtil.shr(Byte.valueOf(data[2]), 6) != (byte) 'o'
			|| TypeUtil.shr(Byte.valueOf(data[3]), 6) != (byte) 'b'
			|| TypeUtil.shr(Byte.valueOf(data[4]), 6) != (byte) 'e')
		{
			return null;
		}

		// Each word is built high byte first from two consecutive payload bytes.
		result.setVersion((TypeUtil.shr(data[5], 6) << 8) + TypeUtil.shr(data[6], 6));
		result.setFlags0((TypeUtil.shr(data[7], 6) << 8) + TypeUtil.shr(data[8], 6));
		result.setFlags1((TypeUtil.shr(data[9], 6) << 8) + TypeUtil.shr(data[10], 6));
		result.setTransform(data[11]);

		return result;
	}

	public static void write(ByteStream stream, AdobeMarker param)
	{
		stream.writeByte((byte)0xFF);
		stream.writeByte((byte)0xEE);
		stream.writeByte((byte)0x00);
		// Length 14 covers the two length bytes plus the 12-byte payload, which matches the length
		// - 2 payload size that read uses.
		stream.writeByte((byte)(12 + 2));

		byte[] data = new byte[12];
		data[0] = (byte)'A';
		data[1] = (byte)'d';
		data[2] = (byte)'o';
		data[3] = (byte)'b';
		data[4] = (byte)'e';
		data[5] = (byte)(param._version >> 8);
		data[6] = (byte)(param._version & 0xff);
		data[7] = (byte)(param._flags0 >> 8);
		data[8] = (byte)(param._flags0 & 0xff);
		data[9] = (byte)(param._flags1 >> 8);
		data[10] = (byte)(param._flags1 & 0xff);
		data[11] = (byte)param._transform;

		stream.write(data, 0, data.length);
	}
}

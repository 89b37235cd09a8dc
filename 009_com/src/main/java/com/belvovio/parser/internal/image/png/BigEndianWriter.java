/*
 * Wraps a ByteStream as a SliceStream and adds writeInt, which splits a value into four bytes,
 * fills a buffer and passes it to writeRange in one call. ImageEncoder writes the PNG signature
 * through it and hands it to each record's writeTo.
 */
package com.belvovio.parser.internal.image.png;

import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.core.base.engine.imaging.numerics.NumericConverter;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class BigEndianWriter extends SliceStream
{
	public BigEndianWriter(ByteStream stream)
	{
		super(stream);
	}

	// Writes the value as four bytes, most significant first.
	public void writeInt(long value)
	{
		byte[] buf = new byte[4];
		// Shifts of 24, 16, 8 and 0, each masked with 0xFF, pick out one byte per slot, so
		// 0x12345678 fills the buffer as 12 34 56 78.
		buf[0] = NumericConverter
				.toByte(NumericConverter.normalize(NumericConverter.normalize(
						NumericConverter.normalize(value, 10) >> 24, 10) & 0xFFL, 10), 10);
		buf[1] = NumericConverter
				.toByte(NumericConverter.normalize(NumericConverter.normalize(
						NumericConverter.normalize(value, 10) >> 16, 10) & 0xFFL, 10), 10);
		buf[2] = NumericConverter.toByte(NumericConverter.normalize(NumericConverter
				.normalize(NumericConverter.normalize(value, 10) >> 8, 10) & 0xFFL, 10), 10);
		buf[3] = NumericConverter.toByte(NumericConverter.normalize(NumericConverter
				.normalize(value, 10) & 0xFFL, 10), 10);
		writeRange(buf, 0, buf.length);
	}
}

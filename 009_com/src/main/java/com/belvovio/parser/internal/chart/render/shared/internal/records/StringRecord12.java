/*
 * Record tagged 0x0C with two strings. The first, of at most 0x3F7 bytes, is decoded with the
 * constructor's code page. Then comes a 16-bit separator that must be 0x3C, then a second string
 * read with Encoding.getDefault().
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.text.Encoding;

class StringRecord12 extends AbstractRecord
{
	private final int encodingCode;
	private long size;
	private String path;
	private long length;
	private String name;

	// Constructor
	public StringRecord12(final int encodingCode)
	{
		this.encodingCode = encodingCode;
	}

	@Override
	public int getTag()
	{
		return 0x0C;
	}

	@Override
	protected void readBody(BinaryRecordReader reader)
	{
		size = reader.readUInt32();
		// This fixed cap is checked before the remaining-bytes check, so a size of 0x400 fails
		// even when the stream holds enough data.
		if ((size & 0xFF_FF_FF_FFL) > 0x3F7L)
		{
			throw new BinaryFormatException();
		}
		path = StringDecoder.decodeString(reader.readBytes(checkedLength(reader, size)), encodingCode);

		if ((reader.readUInt16() & 0xFFFF) != 0x3C)
		{
			throw new BinaryFormatException();
		}
		length = reader.readUInt32();
		name = ReaderUtils.readEncodedString(reader, checkedLength(reader, length), Encoding.getDefault());
	}

	private static int checkedLength(BinaryRecordReader reader, long length)
	{
		long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
		if ((length & 0xFF_FF_FF_FFL) > remaining)
		{
			throw new BinaryFormatException();
		}
		return (int) length;
	}
}

/*
 * Checks a fixed header at the start of the raw, still compressed bytes and then reads past the
 * rest; nothing read is kept. The reader and stream are disposed in finally blocks, reader first,
 * even when a check throws BinaryFormatException.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.chart.render.shared.internal.compression.CompressedData;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.chart.render.shared.internal.util.TypeHelper;

class HeaderReader
{
	HeaderReader()
	{
	}

	HeaderReader(final CompressedData compressedArray)
	{
		MemoryStream memoryStream = new MemoryStream(compressedArray.getData());
		try
		{
			BinaryRecordReader reader = new BinaryRecordReader(memoryStream);
			try
			{
				readSignature(reader);
			}
			finally
			{
				if (reader != null)
					reader.dispose();
			}
		}
		finally
		{
			if (memoryStream != null)
				memoryStream.dispose();
		}
	}

	private void readSignature(BinaryRecordReader reader)
	{
		int word = reader.readUInt16();
		if (TypeHelper.toInt(Integer.valueOf(word), 8) != 0x61CC)
		{
			throw new BinaryFormatException();
		}

		reader.readUInt16();
		byte word2 = reader.readByte();
		if (TypeHelper.castToInt(Byte.valueOf(word2), 6) != 0)
		{
			throw new BinaryFormatException();
		}

		reader.readUInt16();
		// The header just checked spans 2 + 2 + 1 + 2 = 7 bytes, so length minus 7 is everything
		// after it; for a 100-byte array this reads the last 93 bytes.
		reader.readBytes(TypeHelper.castToInt(reader.getBaseStream().getLength() - 7L, 11));
	}
}

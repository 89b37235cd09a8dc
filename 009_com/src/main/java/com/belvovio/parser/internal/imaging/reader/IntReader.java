/*
 * Wraps one 32-bit integer read from the stream in an IntValue, which other readers here use for
 * their header field.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.IntValue;

class IntReader
{
	public static IntValue readInt(BinaryStreamReader reader)
	{
		IntValue value = new IntValue();
		value.setValue(Integer.valueOf(reader.readInt32()));
		return value;
	}
}

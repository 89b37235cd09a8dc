/*
 * Reads a 32-bit type followed by content from ContentReader into a ValueEntry, with the same
 * layout that ColorReader reads.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.ValueEntry;

class ValueReader
{
	public static ValueEntry readValue(BinaryStreamReader reader)
	{
		ValueEntry value = new ValueEntry();
		value.setType(reader.readInt32());
		value.setContent(ContentReader.readContent(reader));
		return value;
	}
}

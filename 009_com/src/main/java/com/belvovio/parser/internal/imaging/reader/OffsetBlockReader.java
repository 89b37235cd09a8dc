/*
 * Reads two 32-bit fields, type and flags, then passes the type and the remaining size to
 * SizedBlockReader for the content.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.StringArray;

class OffsetBlockReader
{
	private final int offset;

	public OffsetBlockReader(int offset)
	{
		this.offset = offset;
	}

	public final StringArray read(BinaryStreamReader reader)
	{
		StringArray value = new StringArray();
		value.setType(reader.readInt32());
		value.setFlags(reader.readInt32());
		
		// The type and flags fields just read take 8 bytes; for example, offset 40 leaves a size
		// of 32.
		int size = offset - 8;
		SizedBlockReader sizeBlock = new SizedBlockReader(value.getType(), size);
		value.setContent(sizeBlock.read(reader));

		return value;
	}
}

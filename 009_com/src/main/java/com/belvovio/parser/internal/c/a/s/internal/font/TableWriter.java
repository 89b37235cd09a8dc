/*
 * Writes a glyph table block at a given position through a binary writer.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.core.api.shared.internal.typing.TypeHelper;

class TableWriter
{
	private BinaryTableWriter writer;
	
	public TableWriter(BinaryTableWriter writer)
	{
		this.writer = writer;
	}

	/**
	 * Writes a 16-bit count, then, only when the count exceeds 0, a type byte, count plus one
	 * offsets, each passed to writeUInt with the type as its first argument, and the raw data
	 * bytes; a count of 2 writes three offsets.
	 */
	final void writeClassDef(GlyphTableData glyphTableData, long position)
	{
		writer.seekTo(position);

		writer.writeUInt16(TypeHelper.castToUInt16(glyphTableData.getCount(), 9));

		if (glyphTableData.getCount() > 0)
		{
			writer.writeSByte(glyphTableData.getType());

			for (int i = 0; i <= glyphTableData.getCount(); ++i)
			{
				writer.writeUInt(TypeHelper.castToInt32(glyphTableData.getType(), 6), glyphTableData.getOffsets()[i]);
			}

			for (int i = 0; i < glyphTableData.getData().length; ++i)
			{
				writer.writeByte(glyphTableData.getData()[i]);
			}
		}
	}
}

/*
 * Reads an indexed table either from a fresh 8-byte header (type and data size) or by continuing a
 * table passed in from an earlier read. It then feeds dataStart bytes from the stream into the
 * table's ChunkBuffer. A fresh table gets a buffer sized end minus 8.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.ChunkBuffer;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.IndexedTable;

class IndexedBlockReader
{
	private final IndexedTable table;
	private final int start;
	private final int end;

	public IndexedBlockReader(IndexedTable table, int start, int end)
	{
		this.table = table;
		this.start = start;
		this.end = end;
	}

	public final IndexedTable read(BinaryStreamReader reader)
	{
		IndexedTable result;
		int dataStart;

		if (table == null)
		{
			result = new IndexedTable();
			result.setType(reader.readInt32());
			result.setDataSize(reader.readInt32());

			// Type and data size take 4 bytes each, so both counts drop by 8; for example, end 72
			// gives a buffer of 64.
			dataStart = start - 8;
			int dataEnd = end - 8;
			result.setBuffer(new ChunkBuffer(dataEnd));
		}
		else
		{
			result = table;
			dataStart = start;
		}

		// Exactly dataStart bytes are taken from the stream on each call, and a continued table
		// passes them to the buffer it already holds.
		if (result.getBuffer().fill(reader.readBytes(dataStart)))
		{

		}

		return result;
	}
}

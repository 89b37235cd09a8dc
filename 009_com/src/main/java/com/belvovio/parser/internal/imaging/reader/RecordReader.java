/*
 * Reads two ItemData records in sequence into an ItemPair, then tags the pair with the offset
 * given to the constructor.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.ItemPair;

class RecordReader
{
	private final int offset;

	public RecordReader(int offset)
	{
		this.offset = offset;
	}

	public final ItemPair readRecord(BinaryStreamReader reader)
	{
		ItemPair record = new ItemPair();
		record.setFirst(ItemDataReader.readItemData(reader));
		record.setSecond(ItemDataReader.readItemData(reader));
		
		// The offset is not read from the stream; it comes from the constructor and is copied onto
		// every record this instance reads.
		record.setOffset(this.offset);

		return record;
	}
}

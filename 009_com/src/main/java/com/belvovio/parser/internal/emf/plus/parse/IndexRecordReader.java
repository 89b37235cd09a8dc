/*
 * Reads two records in sequence and tags the result with an index fixed at construction, not read
 * from the stream.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.drawing.metafile.emf.plus.data.IndexRecord;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

class IndexRecordReader
{
	/**
	 * Copied into every record this instance reads.
	 */
	private final int index;

	public IndexRecordReader(int index)
	{
		super();
		this.index = index;
	}

	public final IndexRecord readIndexRecord(BinaryReader reader)
	{
		IndexRecord record = new IndexRecord();
		// First and second come from consecutive positions, so swapping these lines would swap
		// which record lands in which slot.
		record.setFirstRecord(RecordReader.readRecord(reader));
		record.setSecondRecord(RecordReader.readRecord(reader));
		record.setIndex(this.index);
		return record;
	}
}

/*
 * Reads a 16-bit count and then path data. The count is stored next to the path data but is not
 * passed to PathDataReader.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.drawing.metafile.emf.plus.data.ListRecord;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

class ListRecordReader
{
	public static ListRecord readListRecord(BinaryReader reader)
	{
        ListRecord record = new ListRecord();
		record.setCount(reader.readInt16());
		record.setPathData(PathDataReader.readPathData(reader));
		return record;
	}
}

/*
 * Reads 16-bit flags and then a value whose layout FlagValueReader chooses from those flags. The
 * flags must be set first, because the second read gets them back through getFlags.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.drawing.metafile.emf.plus.data.FlagRecord;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.drawing.metafile.emf.plus.values.FlagValueReader;

public class FlagRecordReader
{

	public static FlagRecord readFlagRecord(BinaryReader reader)
	{
        FlagRecord record = new FlagRecord();
		record.setFlags(reader.readInt16());
		record.setValue(FlagValueReader.readValue(record.getFlags(), reader));
		return record;
	}

}

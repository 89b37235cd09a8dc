/*
 * Reads a FlaggedData whose optional fields appear in the stream in an order fixed by the flags
 * given at construction. Bits 0x0001 through 0x1000 are tested from low to high. Each set bit
 * reads its field at that point, and nested structures are handed to the matching reader. An unset
 * bit reads nothing and leaves that field at its default. Bits above 0x1000 are never tested.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.drawing.metafile.emf.plus.data.FlaggedData;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

class FlagReader2
{

	/**
	 * Fixed for the reader's lifetime, so one instance decodes every record that shares this
	 * layout.
	 */
	private final int flags;

	public FlagReader2(int flags) 
	{
		super();
		this.flags = flags;
	}

	// Each set bit in flags marks an optional field that follows in the stream.
	public final FlaggedData readFlagged(BinaryReader reader)
	{
		FlaggedData data = new FlaggedData();
		// The tests must stay in this order, since the stream has no markers and reordering would
		// read fields from the wrong offsets. For example, flags 0x0006 read two 16-bit values, 4
		// bytes in all, into the first and second ints.
		if ((flags & 0x0001) > 0)
		{
			data.setColor(ColorReader.readColor(reader));
		}
		if ((flags & 0x0002) > 0)
		{
			data.setFirstInt(reader.readInt16());
		}
		if ((flags & 0x0004) > 0)
		{
			data.setSecondInt(reader.readInt16());
		}
		if ((flags & 0x0008) > 0)
		{
			data.setThirdInt(reader.readInt16());
		}
		if ((flags & 0x0010) > 0)
		{
			// The floats take 4 bytes each, so flags 0x0012 consume 2 + 4 = 6 bytes.
			data.setFirstFloat(reader.readSingle());
		}
		if ((flags & 0x0020) > 0)
		{
			data.setFourthInt(reader.readInt16());
		}
		if ((flags & 0x0040) > 0)
		{
			data.setFifthInt(reader.readInt16());
		}
		if ((flags & 0x0080) > 0)
		{
			data.setSecondFloat(reader.readSingle());
		}
		if ((flags & 0x0100) > 0)
		{
			// The nested readers advance the same reader, so the following fields start wherever
			// they stop.
			data.setIndexed(IndexedRecordReader.readIndexedRecord(reader));
		}
		if ((flags & 0x0200) > 0)
		{
			data.setSixthInt(reader.readInt16());
		}
		if ((flags & 0x0400) > 0)
		{
			data.setSpacing(SpacingReader.readSpacing(reader));
		}
		if ((flags & 0x0800) > 0)
		{
			data.setContainer(ContainerReader.readContainer(reader));
		}
		if ((flags & 0x1000) > 0)
		{
			data.setSizedObject(SizedObjectReader.readSizedObject(reader));
		}
		return data;
	}
}

/*
 * Base for lookup tables that read a fixed header at a given offset and then hand the list of
 * sub-table offsets to the subclass to load.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.core.api.shared.Collections.Generic.GenericList;

public abstract class LookupSubtable
{
	protected long offset;

	protected int recordCount;
	protected LookupFlags classSet;

	protected int lookupFlag;

	protected GenericList<TableBlock> subtables = new GenericList<TableBlock>();

	protected LookupSubtable()
	{
	}

	/**
	 * Fields are read strictly in sequence: a 16-bit count, a flag word, the offset list, and one
	 * more 16-bit value only when the flags enable mark filtering; without that value lookupFlag
	 * is 65535.
	 */
	public final void load(long offsetV, BinaryReader reader)
	{
		this.offset = offsetV & 0xffffffffL;
		reader.seekTo(this.offset & 0xffffffffL);
		this.recordCount = reader.readUInt16();
		int v = ((int)reader.readUInt16());
		classSet = new LookupFlags(v);
		GenericList<Integer> tableOffsets = ScriptTableBase.readIndices(reader);
		this.lookupFlag = classSet.useMarkFilteringSet() ? reader.readUInt16() : 65535;
		loadSubtables(tableOffsets, reader);
	}

	public abstract void loadSubtables(GenericList<Integer> tableOffsets, BinaryReader reader);

	/**
	 * Rejects a zero offset with FontFormatException2 before loading, and returns the same object
	 * it was given.
	 */
	public static <T extends TableBlock> T loadTable(T value, BinaryReader reader)
	{
		if ((value.getOffset() & 0xffffffffL) == 0)
		{
			throw new FontFormatException2("Trying to load table with zero offset");
		}

		value.load(reader);
		return value;
	}
}

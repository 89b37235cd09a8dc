/*
 * Loads and writes a list of glyph location offsets. A non-root table reads glyphCount + 1
 * offsets, taking the count from maxp and the entry width from head's index-to-location format.
 * getOffsets triggers load first. For a root table, writeTable encodes the list back using the
 * same format.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.io.streams.MemoryStream;

public class IndexedSubtable2 extends FontTable
{
	private OffsetList offsetList;

	public IndexedSubtable2(FontTables fontTables, OccurrenceItemId tag)
	{
		super(fontTables, tag);
	}
	
	public IndexedSubtable2(Brush output, long tagOffset, long length, long offset)
	{
		super(output, tagOffset, length, offset);
	}

	public OffsetList getOffsets()
	{
		this.load();

		return this.offsetList;
	}
	
	@Override
	public void onWrite(BinaryReader c)
	{
		super.onWrite(c);
	}
	
	@Override
	public void onRead(BinaryReader c)
	{
		super.onRead(c);

		if (!this.isRoot())
		{
			c.seek(this.getLength() & 0xffffffffL);

			// The maxp and head tables must be available through getFontTables; the glyph count is
			// masked to unsigned 16 bits.
			int glyphCount = this.getFontTables().getMaxp().getGlyphCount() & 0xffff;
			short format = this.getFontTables().getHead().getIndexToLocFormat();

			this.offsetList = new OffsetList(glyphCount + 1);

			// Format 0 stores offsets halved in 16 bits, so a stored 0x0100 reads back as 512. Any
			// other format reads full 32-bit offsets.
			if (format == 0)
			{	
				for (int i = 0; i < glyphCount + 1; i++)
				{
                    this.offsetList.addOffset((c.readUInt16() & 0xffff) * 2 & 0xffffffffL);
				}
			}
			else
			{
				for (int i = 0; i < glyphCount + 1; i++)
				{
					this.offsetList.addOffset(c.readUInt32());
				}
			}
		}
		else
		{
			// A root table starts with an empty list.
			this.offsetList = new OffsetList(1);
		}
	}
	
	@Override
	public void writeTable(byte[][] data, long[] offsets, long[] lengths)
	{
		// Non-root tables are written by the base write alone.
		if (!this.isRoot())
		{
			super.writeTable(data, offsets, lengths);
			return;
		}

		MemoryStream ms = new MemoryStream();
		BinaryWriter w = new BinaryWriter(ms, true);
        try
        {
            for (int i = 0; i < this.getOffsets().getCount(); i++)
            {
                // Format 0 writes each offset halved, so 512 becomes 256. Format 1 writes the
                // offset whole. Other formats write nothing for that entry.
                switch (this.getFontTables().getHead().getIndexToLocFormat())
                {
                    case 0:
                        w.writeShort((short) ((this.getOffsets().getOffset(i) & 0xffffffffL) / 2));
                        break;
                    case 1:
                        w.writeUInt32((int) this.getOffsets().getOffset(i));
                        break;
                }
            }

            this.writeTo(w, ms, data, offsets, lengths);
        } finally
        {
            if (w != null) w.dispose();
        }
	}
	
	public static class OffsetList
	{
		private GenericList<Long> offsets;
		
		public final int getCount()
		{
			return this.offsets.size();
		}
		
		public final long getOffset(int index)
		{
            return this.offsets.get_Item(index);
		}
		
		public OffsetList(int capacity)
		{
			this.offsets = new GenericList<Long>(capacity);
		}
		
		public final void addOffset(long value)
		{
            this.offsets.addItem(value);
		}
		
		/**
		 * Widens a signed int as unsigned, so -1 is stored as 4294967295.
		 */
		public final void addUnsignedOffset(int value)
		{
            this.offsets.addItem(value & 0xffffffffL);
		}
	}
}

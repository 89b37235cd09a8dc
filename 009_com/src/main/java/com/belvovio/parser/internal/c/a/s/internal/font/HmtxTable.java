/*
 * Horizontal metrics table. It reads glyphCount pairs, each an advance width through readUInt16
 * and a left side bearing through readInt16, into two parallel arrays.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;

class HmtxTable extends BooleanElement
{
	private int[] advanceWidths;
	private short[] leftSideBearings;
	
	public int metricCount;
	
	public final int getAdvanceWidth(int glyphIndex)
	{
		// An index past metricCount reuses the last entry, so with 3 metrics glyph 7 gets entry 2.
		// The constructor rejects counts below 1, which keeps metricCount - 1 a valid index.
		if (glyphIndex < this.metricCount)
		{
			return advanceWidths[glyphIndex];
		}
		return advanceWidths[this.metricCount - 1];
	}
	
	public final short getLeftSideBearing(int glyphIndex)
	{
		if (glyphIndex < this.metricCount)
		{
			return leftSideBearings[glyphIndex];
		}
		return leftSideBearings[this.metricCount - 1];
	}
	
	public HmtxTable(int glyphCount, byte[] data)
	{
		super("hmtx", data);

		if (glyphCount <= 0)
		{
			throw new ArgumentException3("Number of metrics in 'htmx' table must be more than zero");
		}

        FontDataReader reader = new FontDataReader(data);

        this.metricCount = glyphCount;
		this.advanceWidths = new int[glyphCount];
		this.leftSideBearings = new short[glyphCount];

		for (int i = 0; i < glyphCount; i++)
		{
            this.advanceWidths[i] = reader.readUInt16();
            this.leftSideBearings[i] = reader.readInt16();
		}
	}
}

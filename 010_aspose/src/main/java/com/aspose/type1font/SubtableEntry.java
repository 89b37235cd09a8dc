/*
 * Pairs one directory record of the character map (platform, encoding and a third identifier) with
 * its CmapSubtable and that subtable's encoded bytes. CmapTable.loadData calls encode, which
 * refreshes data and length from the subtable before the record is written.
 */
package com.aspose.type1font;

class SubtableEntry
{
	public int platformId;
	public int encodingId;
	public int languageId;
	public byte[] data;
	public long length;
	public CmapSubtable subtable;
	
	public SubtableEntry(int platformId, int encodingId, int languageId, CmapTable table)
	{
		this.platformId = platformId;
		this.encodingId = encodingId;
		this.languageId = languageId;
		// Starts with a SegmentSubtable; CmapTable.loadFrom replaces it with the parsed subtable.
		subtable = new SegmentSubtable(platformId, encodingId, table);
	}
	
	public void encode()
	{
		// Single-element arrays act as output parameters, and data and length take whatever
		// loadData leaves in them.
		byte[][] output = new byte[][]{data};
		long[] ref = new long[]{length};
		subtable.loadData(output, ref);
		data = output[0];
		length = ref[0];
	}
}

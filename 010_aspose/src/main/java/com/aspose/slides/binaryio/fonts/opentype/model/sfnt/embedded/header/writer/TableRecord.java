/*
 * Holds one header's values and writes them to a BinaryOutput in declaration order, as 32-bit
 * words, 16-bit values, single bytes and raw byte runs. Each of the four byte arrays after the
 * 16-bit counts is written only when the count just before it is non-zero.
 */
package com.aspose.slides.binaryio.fonts.opentype.model.sfnt.embedded.header.writer;

import com.aspose.slides.internal.convert.fileio.BinaryOutput;

public class TableRecord {
	public long flags;
	public long format;
	public long checksum;
	public long length;
	public byte[] data;
	public byte major;
	public byte minor;
	public long timestamp;
	public int glyphCount;
	public int maxDepth;
	public long[] locaOffsets;
	public long[] glyphOffsets;
	public long size;
	public long[] hmtxOffsets;
	public int advanceWidth;
	public int sideBearing;
	public byte[] nameBytes;
	public int nameCount;
	public int stringOffset;
	public byte[] stringBytes;
	public int weightClass;
	public int styleFlags;
	public byte[] styleBytes;
	public int ascent;
	public int descent;
	public byte[] lineGap;
	public int lineCount;
	public int lastIndex;

	/**
	 * data and the three long arrays are read unconditionally, so they must be set before this
	 * call; each array's own length decides how many words it adds.
	 */
	public void writeTo(BinaryOutput writer) {
		writer.writeUInt(this.flags);
		writer.writeUInt(this.format);
		writer.writeUInt(this.checksum);
		writer.writeUInt(this.length);
		writer.writeBytes(this.data);
		writer.writeByte(this.major);
		writer.writeByte(this.minor);
		writer.writeUInt(this.timestamp);
		writer.writeUShort(this.glyphCount);
		writer.writeUShort(this.maxDepth);
		for (int i = 0; i < this.locaOffsets.length; i++)
			writer.writeUInt(this.locaOffsets[i]);
		for (int i = 0; i < this.glyphOffsets.length; i++)
			writer.writeUInt(this.glyphOffsets[i]);
		writer.writeUInt(this.size);
		for (int i = 0; i < this.hmtxOffsets.length; i++)
			writer.writeUInt(this.hmtxOffsets[i]);
		writer.writeUShort(this.advanceWidth);
		writer.writeUShort(this.sideBearing);
		// Only the low 16 bits decide: a value of 65536 counts as zero, so nameBytes is skipped;
		// the same test guards stringBytes, styleBytes and lineGap.
		if ((this.sideBearing & 0xFFFF) != 0)
			writer.writeBytes(this.nameBytes);
		writer.writeUShort(this.nameCount);
		writer.writeUShort(this.stringOffset);
		if ((this.stringOffset & 0xFFFF) != 0)
			writer.writeBytes(this.stringBytes);
		writer.writeUShort(this.weightClass);
		writer.writeUShort(this.styleFlags);
		if ((this.styleFlags & 0xFFFF) != 0)
			writer.writeBytes(this.styleBytes);
		writer.writeUShort(this.ascent);
		writer.writeUShort(this.descent);
		if ((this.descent & 0xFFFF) != 0)
			writer.writeBytes(this.lineGap);
		writer.writeUShort(this.lineCount);
		writer.writeUShort(this.lastIndex);
	}
}

/*
 * Holds an Escher style record with a fixed 28-byte body. The body is a BulletColor header word,
 * two unsigned 32-bit values, flags, a count, a 16-bit color and eight single-byte settings.
 * readFields and writeFields go through the fields in the same order. The getters and setters
 * store values as given, with no range checks.
 */
package com.aspose.slides.escher;

import com.aspose.slides.binary.Utilities;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.platform.convert.fileio.BinaryWriter;

public class StyleRecord extends EscherRecord
{
	static final int typeCode = 0xFF1;
	
	private BulletColor header;
	private long firstValue;
	private long secondValue;
	private int flags;
	private short count;
	private int color;
	private byte bold;
	private byte italic;
	private byte underline;
	private byte strike;
	private byte align;
	private byte lineSpacing;
	private byte indent;
	private byte spacing;
	
	public StyleRecord()
	{
		// Type 0xFF1 with record version 1.
		getRecordHeader().setRecordType(typeCode);
		getRecordHeader().setRecordVersion((byte)1);
	}
	
	@Override
	protected void readFields(BinaryReader reader)
	{
		// The first unsigned 32-bit word is wrapped in a BulletColor rather than stored as a
		// number.
		header = new BulletColor(reader.readUInt32());
		// Unsigned 32-bit values are held in longs, so values above 0x7FFFFFFF stay positive.
		firstValue = reader.readUInt32();
		secondValue = reader.readUInt32();
		flags = reader.readInt32();
		count = reader.readInt16();
		// The unsigned 16-bit color is widened into an int on read.
		color = reader.readUInt16();
		bold = reader.readByte();
		italic = reader.readByte();
		underline = reader.readByte();
		strike = reader.readByte();
		align = reader.readByte();
		lineSpacing = reader.readByte();
		indent = reader.readByte();
		spacing = reader.readByte();
	}
	
	@Override
	public void writeFields(BinaryWriter writer)
	{
		// header must be set, by readFields or setHeader, before writing, since its getValue is
		// called here.
		writer.writeUInt32(header.getValue());
		writer.writeUInt32(firstValue);
		writer.writeUInt32(secondValue);
		writer.writeInt32(flags);
		writer.writeInt16(count);
		// The int color is narrowed with Utilities.unsignedShortFromInt to fit the UInt16 write.
		writer.writeUInt16(Utilities.unsignedShortFromInt(color));
		writer.writeByte(bold);
		writer.writeByte(italic);
		writer.writeByte(underline);
		writer.writeByte(strike);
		writer.writeByte(align);
		writer.writeByte(lineSpacing);
		writer.writeByte(indent);
		writer.writeByte(spacing);
	}
	
	@Override
	public int getSize()
	{
		// 4 + 4 + 4 + 4 + 2 + 2 + 8 single bytes gives the 28 bytes that readFields and
		// writeFields handle.
		return 28;
	}

	public BulletColor getHeader()
	{
		return header;
	}

	public void setHeader(BulletColor value)
	{
		header = value;
	}

	public long getFirstValue()
	{
		return firstValue;
	}

	public void setFirstValue(long value)
	{
		firstValue = value;
	}

	public long getSecondValue()
	{
		return secondValue;
	}

	public void setSecondValue(long value)
	{
		secondValue = value;
	}

	public int getFlags()
	{
		return flags;
	}

	public void setFlags(int value)
	{
		flags = value;
	}

	public short getCount()
	{
		return count;
	}

	public void setCount(short value)
	{
		count = value;
	}

	public int getColor()
	{
		return color;
	}

	public void setColor(int value)
	{
		color = value;
	}

	public byte getBold()
	{
		return bold;
	}

	public void setBold(byte value)
	{
		bold = value;
	}

	public byte getItalic()
	{
		return italic;
	}

	public void setItalic(byte value)
	{
		italic = value;
	}

	public byte getUnderline()
	{
		return underline;
	}

	public void setUnderline(byte value)
	{
		underline = value;
	}

	public byte getStrike()
	{
		return strike;
	}

	public void setStrike(byte value)
	{
		strike = value;
	}

	public byte getAlign()
	{
		return align;
	}

	public void setAlign(byte value)
	{
		align = value;
	}

	public byte getLineSpacing()
	{
		return lineSpacing;
	}

	public void setLineSpacing(byte value)
	{
		lineSpacing = value;
	}

	public byte getIndent()
	{
		return indent;
	}

	public void setIndent(byte value)
	{
		indent = value;
	}

	public byte getSpacing()
	{
		return spacing;
	}

	public void setSpacing(byte value)
	{
		spacing = value;
	}
}

/*
 * Holds the fields of a font header table and moves them between bytes and objects. One
 * constructor fills fixed defaults, including the current time, and the other passes an output,
 * offsets and a length to the base class. onWrite reads the fields from a BinaryReader. writeTable
 * serializes the same fields in the same order to a memory stream and then hands that stream to
 * writeTo. The read sequence and the write sequence must stay in step field for field.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.c.a.s.ms.System.DateTime;
import com.belvovio.parser.internal.io.streams.MemoryStream;

public class HeadTable2 extends FontTable
{
	private float version;
	private int glyphCount;
	private float fontRevision;
	private long created;
	private long magicNumber;
	private long unitsPerEm;
	private DateTime createdDate = new DateTime();
	private DateTime modifiedDate = new DateTime();
	private short xMin;
	private short yMin;
	private short xMax;
	private short yMax;
	private int macStyle;
	private int lowestRecPPEM;
	private short fontDirectionHint;
	private short indexToLocFormat;
	private short glyphDataFormat;
    public long dataOffset;

	public final int getGlyphCount()
	{
		return this.glyphCount;
	}
	
	public final void setGlyphCount(int value)
	{
		this.glyphCount = value;
	}
	
	public final long getUnitsPerEm()
	{
		return this.unitsPerEm;
	}
	
	public final void setUnitsPerEm(long value)
	{
		this.unitsPerEm = value;
	}
	
	public final short getXMin()
	{
		return xMin;
	}
	
	public final void setXMin(short value)
	{
		xMin = value;
	}
	
	public final short getYMin()
	{
		return yMin;
	}
	
	public final void setYMin(short value)
	{
		yMin = value;
	}
	
	public final short getXMax()
	{
		return xMax;
	}
	
	public final void setXMax(short value)
	{
		xMax = value;
	}
	
	public final short getYMax()
	{
		return yMax;
	}
	
	public final void setYMax(short value)
	{
		yMax = value;
	}
	
	public final int getMacStyle()
	{
		return macStyle;
	}
	
	public final void setMacStyle(int value)
	{
		macStyle = value;
	}
	
	public final int getLowestRecPPEM()
	{
		return lowestRecPPEM;
	}
	
	public final void setLowestRecPPEM(int value)
	{
		lowestRecPPEM = value;
	}
	
	public final short getFontDirectionHint()
	{
		return fontDirectionHint;
	}
	
	public final void setFontDirectionHint(short value)
	{
		fontDirectionHint = value;
	}
	
	public final short getIndexToLocFormat()
	{
		return indexToLocFormat;
	}
	
	public final void setIndexToLocFormat(short value)
	{
		indexToLocFormat = value;
	}
	
	public HeadTable2(FontTables fontTables, OccurrenceItemId tag)
	{
		super(fontTables, tag);
		// The defaults are: version 1.0, units per em of 0x0800 (2048) with xMax and yMax equal to
		// it, creation and modification times taken from the current time, lowestRecPPEM 6 and
		// index-to-location format 1.
		this.version = 1.0f;
		this.glyphCount = 0;
		this.fontRevision = 0.0f;
		this.created = 0;
		this.magicNumber = 0x5f0f3cf5;
		this.unitsPerEm = 0x0800;
		DateTime.getNow().assignTo(createdDate);
		DateTime.getNow().assignTo(modifiedDate);
		this.xMin = 0;
		this.yMin = 0;
		this.xMax = (short) unitsPerEm;
		this.yMax = (short) unitsPerEm;
		this.macStyle = 0;
		this.lowestRecPPEM = 6;
		this.fontDirectionHint = 0;
		this.indexToLocFormat = 1;
		this.glyphDataFormat = 0;
	}
	
	public HeadTable2(Brush output, long tagOffset, long length, long offset)
	{
		super(output, tagOffset, length, offset);
	}
	
	@Override
	public void onWrite(BinaryReader reader)
	{
		// Positions the reader at the value of getLength, taken as unsigned 32-bit, before reading
		// the field sequence.
		reader.seek(this.getLength() & 0xffffffffL);

        this.version = reader.readFloat();
        this.fontRevision = reader.readFloat();
        // created and magicNumber are read as whole 32-bit values but written back as two 16-bit
        // halves, high half first.
        this.created = reader.readUInt32();
        this.magicNumber = reader.readUInt32();
        this.glyphCount = reader.readUInt16() & 0xffff;
        this.unitsPerEm = reader.readUInt16() & 0xffff;
        // Both timestamps are read through reader.asDate(true) and written back through toMacDate.
        reader.asDate(true).read(this.createdDate);
        reader.asDate(true).read(this.modifiedDate);
        this.xMin = reader.readInt16();
        this.yMin = reader.readInt16();
        this.xMax = reader.readInt16();
        this.yMax = reader.readInt16();
        this.macStyle = reader.readUInt16() & 0xffff;
        this.lowestRecPPEM = reader.readUInt16();
        this.fontDirectionHint = reader.readShort();
        this.indexToLocFormat = reader.readShort();
        this.glyphDataFormat = reader.readShort();

        // The base hook runs only after every field has been read.
        super.onWrite(reader);
	}
	
	@Override
	public void writeTable(byte[][] data, long[] offsets, long[] lengths)
	{
		// Set on every call, before the code chooses which branch writes the table.
		this.dataOffset = 8;

        // Only a root table at version exactly 1.0 is serialized field by field; every other table
        // goes to the base write.
        if (!this.isRoot() || this.version != 1.0f)
		{
			super.writeTable(data, offsets, lengths);
		}
		else
        {
            MemoryStream ms = new MemoryStream();
            try
			{
                BinaryWriter w = new BinaryWriter(ms, true);
                try
                {
                    w.writeFloat(this.version);
				    w.writeFloat(this.fontRevision);
                    // For example, created 0x00012345 is written as 0x0001 and then 0x2345.
                    w.writeUInt16((int) ((this.created >>> 16) & 0xffffL));
                    w.writeUInt16((int) (this.created & 0xffffL));
                    w.writeUInt16((int) ((this.magicNumber >>> 16) & 0xffffL));
                    w.writeUInt16((int) (this.magicNumber & 0xffffL));
                    w.writeUInt16(this.glyphCount & 0xffff);
                    // unitsPerEm is a long, but only its low 16 bits are written.
                    w.writeUInt16((int) (this.unitsPerEm & 0xffffL));
                    w.writeDateTime(this.createdDate.toMacDate());
                    w.writeDateTime(this.modifiedDate.toMacDate());
                    w.writeInt16(this.xMin);
                    w.writeInt16(this.yMin);
                    w.writeInt16(this.xMax);
                    w.writeInt16(this.yMax);
                    w.writeUInt16(this.macStyle & 0xffff);
                    w.writeUInt16(this.lowestRecPPEM);
                    w.writeShort(this.fontDirectionHint);
                    w.writeShort(this.indexToLocFormat);
                    w.writeShort(this.glyphDataFormat);
                    // writeTo runs while the writer and the stream are still open. The nested
                    // finally blocks then dispose of the writer before the stream.
                    this.writeTo(w, ms, data, offsets, lengths);
                } finally
                {
                    if (w != null) w.dispose();
                }
			}
			finally
            {
                if(ms != null) ms.dispose();
            }
        }
	}
}

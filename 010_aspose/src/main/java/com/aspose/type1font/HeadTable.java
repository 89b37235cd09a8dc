package com.aspose.type1font;

import java.util.Date;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

/// <summary>
/// Defines <c>head</c> table. Contains global information about the font.
/// </summary>
public class HeadTable extends FontTable
{
    /** <summary>
    /// Gets a table tag identifier.
    /// </summary>
     */
    public static final String TAG = "head";

    static final String TAG_NAME = "head";

    private float version;
    private int flags;
    private float fontRevision;
    private long checksumAdjustment;
    private long magicNumber;
    private long unitsPerEm;
    private DateValue createdBytes = new DateValue();
    private DateValue modifiedBytes = new DateValue();
    private short xMin;
    private short yMin;
    private short xMax;
    private short yMax;
    private int macStyle;
    private int lowestRecPpem;
    private short fontDirectionHint;
    private short indexToLocFormat;
    private short glyphDataFormat;

    /**
     * Builds a table for a new font with TrueType-style defaults. xMax and yMax start as a full em
     * square, so the default 2048 units gives a 0,0 to 2048,2048 box.
     */
    HeadTable(TrueTypeFont font, FontProgram2 owner)
    {
        super(font, owner);
        this.version = 1;
        this.flags = 0;
        this.fontRevision = 0;
        this.checksumAdjustment = 0;
        this.magicNumber = 0x5f0f3cf5;
        this.unitsPerEm = 2048;
        DateValue.getDefault().copyTo(this.createdBytes);
        DateValue.getDefault().copyTo(this.modifiedBytes);
        this.xMin = 0;
        this.yMin = 0;
        // The value is narrowed to short, so a unitsPerEm above 32767 would wrap negative here.
        this.xMax = (short)(this.unitsPerEm&0xFFFFFFFFL);
        this.yMax = (short)(this.unitsPerEm&0xFFFFFFFFL);
        this.macStyle = 0;
        this.lowestRecPpem = 6;
        this.fontDirectionHint = 0;
        // 1 selects 32-bit offsets in loca. LocaTable reads and writes its offsets in whatever
        // format is set here, so changing this changes that table's encoding.
        this.indexToLocFormat = 1;
        this.glyphDataFormat = 0;
    }

    /**
     * A table read from an existing font keeps Java default field values until writeContent parses
     * them.
     */
    HeadTable(TableEntry entry, long offset, long length, long checksum)
    {
        super(entry, offset, length, checksum);
    }

    /// <summary>
    /// Gets table version.
    /// </summary>
    public float getVersion()
    {
        return this.version;
    }

    /// <summary>
    /// Gets font manufacturer flags.
    /// </summary>
    public int getFlags()
    {
        return this.flags;
    }

    public void setFlags(int value)
    {
        this.flags = value;
    }

    /// <summary>
    /// Gets font revision number.
    /// </summary>
    /// <remarks>
    /// This number is set by the font manufacturer.
    /// </remarks>
    public float getFontRevision()
    {
        return this.fontRevision;
    }

    /// <summary>
    /// Gets the checksum adjustment.
    /// </summary>
    /// <remarks>
    /// To compute: set it to 0, sum the entire font as ULONG, then store 0xB1B0AFBA - sum.
    /// </remarks>
    public long getChecksumAdjustment()
    {
        return this.checksumAdjustment;
    }

    /// <summary>
    /// Gets the magic number.
    /// </summary>
    /// <remarks>
    /// Set to 0x5F0F3CF5.
    /// </remarks>
    public long getMagicNumber()
    {
        return this.magicNumber;
    }

    /// <summary>
    /// Gets the units per em.
    /// </summary>
    /// <remarks>Valid range is from 16 to 16384. This value should be a power of 2 for fonts that have TrueType outlines.
    /// </remarks>
    public long getUnitsPerEm()
    {
        return this.unitsPerEm;
    }

    public void setUnitsPerEm(long value)
    {
        this.unitsPerEm = value;
    }

    /// <summary>
    /// Gets the raw creation date.
    /// </summary>
    DateValue getCreatedBytes()
    {
        return this.createdBytes;
    }

    /**
     * Converts the stored raw date on every call.
     */
    public Date getCreated()
    {
        return DateValue.toDate(this.getCreatedBytes());
    }

    /// <summary>
    /// Gets the raw modification date.
    /// </summary>
    DateValue getModifiedBytes()
    {
        return this.modifiedBytes;
    }

    public Date getModified()
    {
        return DateValue.toDate(this.getModifiedBytes());
    }

    /// <summary>
    /// Gets the x-Min.
    /// </summary>
    /// <remarks>
    /// For all glyph bounding boxes.
    /// </remarks>
    public short getXMin()
    {
        return this.xMin;
    }

    public void setXMin(short value)
    {
        this.xMin = value;
    }

    /// <summary>
    /// Gets the y-Min.
    /// </summary>
    /// <remarks>
    /// For all glyph bounding boxes.
    /// </remarks>
    public short getYMin()
    {
        return this.yMin;
    }

    public void setYMin(short value)
    {
        this.yMin = value;
    }

    /// <summary>
    /// Gets the x-Max.
    /// </summary>
    /// <remarks>
    /// For all glyph bounding boxes.
    /// </remarks>
    public short getXMax()
    {
        return this.xMax;
    }

    public void setXMax(short value)
    {
        this.xMax = value;
    }

    /// <summary>
    /// Gets the y-Max.
    /// </summary>
    /// <remarks>
    /// For all glyph bounding boxes.
    /// </remarks>
    public short getYMax()
    {
        return this.yMax;
    }

    public void setYMax(short value)
    {
        this.yMax = value;
    }

    /// <summary>
    /// Gets the mac style.
    /// </summary>
    public int getMacStyle()
    {
        return this.macStyle;
    }

    public void setMacStyle(int value)
    {
        this.macStyle = value;
    }

    /// <summary>
    /// Gets smallest readable size in pixels.
    /// </summary>
    public int getLowestRecPpem()
    {
        return this.lowestRecPpem;
    }

    /// <summary>
    /// Gets the font direction hint.
    /// </summary>
    public short getFontDirectionHint()
    {
        return this.fontDirectionHint;
    }

    public void setFontDirectionHint(short value)
    {
        this.fontDirectionHint = value;
    }

    /// Gets the index to loc format.
    public short getIndexToLocFormat()
    {
        return this.indexToLocFormat;
    }

    public void setIndexToLocFormat(short value)
    {
        this.indexToLocFormat = value;
    }

    /// <summary>
    /// Gets the <value>0</value> for current format.
    /// </summary>
    public short getGlyphDataFormat()
    {
        return this.glyphDataFormat;
    }

    /**
     * Parses the table at this table's offset. The read order is the field order on disk and must
     * match the write order in loadData. Unsigned 16-bit fields are masked to 0..65535.
     */
    @Override
    void writeContent(FontReader reader)
    {
        reader.seek(this.getOffset()&0xFFFFFFFFL);
        this.version = reader.readFixed();
        this.fontRevision = reader.readFixed();
        this.checksumAdjustment = reader.readUInt32Long();
        this.magicNumber = reader.readUInt32Long();
        this.flags = (int)(reader.readUInt16()&0xFFFF);
        // Held as long, but the field in the table is 16 bits wide.
        this.unitsPerEm = (long)(reader.readUInt16()&0xFFFF);
        reader.readDateOptional(true).copyTo(this.createdBytes);
        reader.readDateOptional(true).copyTo(this.modifiedBytes);
        this.xMin = reader.readShortValue();
        this.yMin = reader.readShortValue();
        this.xMax = reader.readShortValue();
        this.yMax = reader.readShortValue();
        this.macStyle = (int)(reader.readUInt16()&0xFFFF);
        this.lowestRecPpem = (int)reader.readUInt16();
        this.fontDirectionHint = reader.readInt16();
        this.indexToLocFormat = reader.readInt16();
        this.glyphDataFormat = reader.readInt16();
        super.writeContent(reader);
    }

    long dataSize;

    /**
     * Rebuilds the bytes from the fields only for a root table with version 1; any other table
     * goes through the base implementation. The body is 54 bytes: four 4-byte values, two shorts,
     * two 8-byte dates and nine shorts.
     */
    @Override
    void loadData(byte[][] output, long[] outputOffset, long[] outputLength)
    {
        this.dataSize = 8;
        // The version is compared as a float, so only an exact 1.0 takes the serializing path.
        if (!this.isRoot() || this.version != 1)
        {
            super.loadData(output, outputOffset, outputLength);
            return;
        }

        MemoryStream ms = new MemoryStream();
        try
        {
            FontStreamWriter writer = new FontStreamWriter(ms, true);
            try
            {
                writer.writeFixed(this.version);
                writer.writeFixed(this.fontRevision);
                writer.writeUInt32Value(this.checksumAdjustment);
                writer.writeUInt32Value(this.magicNumber);
                writer.writeUnsignedShort((int)this.flags);
                // unitsPerEm occupies a 16-bit field, so values above 65535 cannot be represented.
                writer.writeUnsignedShort((int)(this.unitsPerEm&0xFFFFFFFFL));
                writer.writeLongDateTime(this.createdBytes.getValue());
                writer.writeLongDateTime(this.modifiedBytes.getValue());
                writer.writeShortValue(this.xMin);
                writer.writeShortValue(this.yMin);
                writer.writeShortValue(this.xMax);
                writer.writeShortValue(this.yMax);
                writer.writeUnsignedShort((int)this.macStyle);
                writer.writeUnsignedShort((int)this.lowestRecPpem);
                writer.writeShort((short)this.fontDirectionHint);
                writer.writeShort(this.indexToLocFormat);
                writer.writeShort((short)this.glyphDataFormat);
                this.finishWrite(writer, ms, output, outputOffset, outputLength);
            }
            finally
            {
                // The writer is disposed before the stream it wraps, in reverse order of creation.
                if (writer != null)
                    writer.dispose();
            }
        }
        finally
        {
            if (ms != null)
                ms.dispose();
        }
    }
}

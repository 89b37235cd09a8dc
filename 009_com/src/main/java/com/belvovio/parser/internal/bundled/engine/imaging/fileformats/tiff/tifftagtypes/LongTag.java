/*
 * Holds a TIFF LONG tag value (type code 4) as a long array written in 4-byte units, with
 * getValues and setValues as typed accessors beside the generic getValue and setValue. One value
 * is kept inline in the entry; more are read through an offset and written out of line by
 * computeValueSize.
 */
package com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.internal.bundled.engine.imaging.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.bundled.engine.imaging.core.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.imaging.pixels.ArrayUtils;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataWriter;

public final class LongTag extends ArrayTag
{
    private long[] values;

    public LongTag(int tagNumber)
    {
        super(tagNumber);
    }

    public long[] getValues()
    {
        return values;
    }

    public void setValues(long[] values)
    {
        this.values = values;
    }

    @Override
    public NetArray getValueArray()
    {
        return NetArray.wrap(this.values);
    }

    @Override
    public long getUnitSize()
    {
        return 4;
    }

    @Override
    public int getDataType()
    {
        return 4;
    }

    @Override
    public Object getValue()
    {
        return this.values;
    }

    @Override
    public void setValue(Object value)
    {
        // Accepts null or a long[]; any other type raises ArgumentException.
        if (value == null || TypeHelper.IsInstance(value, long[].class))
            this.values = TypeHelper.CastTo(value, long[].class);
        else
            throw new ArgumentException("Only uint array is supported.");
    }

    @Override
    public long computeValueSize(TiffDataWriter dataStream)
    {
        if (dataStream == null) throw new ArgumentNullException("dataStream");

        long byteCount = 0;
        long length = this.values.length;
        // One value fits the 4-byte entry; e.g. five values write 20 bytes here and return 20.
        if (length > 1)
        {
            dataStream.writeLongs(this.values);
            byteCount = length * 4;
        }

        return byteCount;
    }

    @Override
    protected void readValue(TiffDataReader reader, long offset, long count)
    {
        // Count 1 reads from the entry itself; otherwise the entry holds an offset, and data past
        // the stream end is skipped, leaving the values unchanged.
        if (count == 1)
        {
            this.values = reader.readLongs(offset, 1);
        }
        else
        {
            long dataOffset = reader.readLong(offset);
            if (dataOffset + (count * 4) <= reader.getLength())
                this.values = reader.readLongs(dataOffset, count);
        }
    }

    @Override
    protected TiffTag createEmpty()
    {
        return new LongTag(this.getTagNumber());
    }

    @Override
    protected void copyTo(TiffTag tag)
    {
        ((LongTag) tag).values = ArrayUtils.copyLongs(this.values);
        super.copyTo(tag);
    }

    @Override
    protected void writeValue(TiffDataWriter writer)
    {
        // Inline path for a single value, which fills the 4-byte field exactly.
        writer.writeLongs(this.values);
        writer.write(new byte[4 - (this.values.length * 4)]);
    }
}

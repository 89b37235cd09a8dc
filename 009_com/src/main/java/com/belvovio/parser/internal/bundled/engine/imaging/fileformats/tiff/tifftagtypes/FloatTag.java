/*
 * Holds a TIFF FLOAT tag value (type code 11) as a float array of 4-byte units. A single float is
 * kept inline in the entry; two or more are read through an offset and written out of line by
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

public final class FloatTag extends ArrayTag
{
    private float[] floats;

    public FloatTag(int tagNumber)
    {
        super(tagNumber);
    }

    @Override
    public long getUnitSize()
    {
        return 4;
    }

    @Override
    public NetArray getValueArray()
    {
        return NetArray.wrap(this.floats);
    }

    @Override
    public int getDataType()
    {
        return 11;
    }

    @Override
    public Object getValue()
    {
        return this.floats;
    }

    @Override
    public void setValue(Object value)
    {
        // Accepts null or a float[]; any other type raises ArgumentException.
        if (value == null || TypeHelper.IsInstance(value, float[].class))
            this.floats = TypeHelper.CastTo(value, float[].class);
        else
            throw new ArgumentException("Only float array is supported.");
    }

    @Override
    public long computeValueSize(TiffDataWriter dataStream)
    {
        if (dataStream == null) throw new ArgumentNullException("dataStream");

        long byteCount = 0;
        // A null array counts as zero, so nothing is written and 0 is returned.
        long count = this.floats != null ? this.floats.length : 0;
        // One float fits the 4-byte entry; e.g. three floats write 12 bytes here and return 12.
        if (count > 1)
        {
            dataStream.writeFloats(this.floats);
            byteCount = count * 4;
        }

        return byteCount;
    }

    @Override
    protected void readValue(TiffDataReader reader, long offset, long count)
    {
        // A count of 1 is read straight from the entry; otherwise the entry holds an offset, and
        // out-of-range data is skipped.
        if (count == 1)
        {
            this.floats = reader.readFloats(offset, 1);
        }
        else
        {
            long dataOffset = reader.readLong(offset);
            if (dataOffset + (count * 4) <= reader.getLength())
            {
                this.floats = reader.readFloats(dataOffset, count);
            }
        }
    }

    @Override
    protected TiffTag createEmpty()
    {
        return new FloatTag(this.getTagNumber());
    }

    @Override
    protected void copyTo(TiffTag tag)
    {
        ((FloatTag) tag).floats = ArrayUtils.copyFloats(this.floats);
        super.copyTo(tag);
    }

    @Override
    protected void writeValue(TiffDataWriter writer)
    {
        // Inline path for a single float, which fills the 4-byte field exactly, so the padding
        // array is empty.
        writer.writeFloats(this.floats);
        writer.write(new byte[4 - (this.floats.length * 4)]);
    }
}

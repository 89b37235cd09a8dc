/*
 * Holds a TIFF IFD tag value (type code 13) as a long array of 4-byte offsets. One value sits
 * inline in the entry; more are read through an offset and written out of line by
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

public final class IfdTag extends ArrayTag
{
    private long[] values;

    public IfdTag(int tagNumber)
    {
        super(tagNumber);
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
        return 13;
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
        long count = this.values.length;
        // One value fits the entry; e.g. three values write 12 bytes here and return 12.
        if (this.values.length > 1)
        {
            dataStream.writeLongs(this.values);
            byteCount = count * 4;
        }

        return byteCount;
    }

    @Override
    protected void readValue(TiffDataReader reader, long offset, long count)
    {
        // A single value is read from the entry itself; otherwise the entry holds an offset.
        if (count == 1)
        {
            this.values = reader.readLongs(offset, 1);
        }
        else
        {
            // The offset is masked to its low 32 bits, so a value read as negative becomes a large
            // unsigned offset; data running past the stream end is skipped.
            long dataOffset = reader.readLong(offset) & 0xFFFFFFFFL;
            if (dataOffset + (count * 4) <= reader.getLength())
                this.values = reader.readLongs(dataOffset, count);
        }
    }

    @Override
    protected TiffTag createEmpty()
    {
        return new IfdTag(this.getTagNumber());
    }

    @Override
    protected void copyTo(TiffTag tag)
    {
        ((IfdTag) tag).values = ArrayUtils.copyLongs(this.values);
        super.copyTo(tag);
    }

    @Override
    protected void writeValue(TiffDataWriter writer)
    {
        // Inline path for a single value, which fills the 4-byte field exactly, leaving an empty
        // padding array.
        writer.writeLongs(this.values);
        writer.write(new byte[4 - (this.values.length * 4)]);
    }
}

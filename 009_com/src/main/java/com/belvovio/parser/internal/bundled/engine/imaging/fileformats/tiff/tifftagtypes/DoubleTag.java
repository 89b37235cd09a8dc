/*
 * Holds a TIFF DOUBLE tag value (type code 12) as a double array. Each value takes 8 bytes, so it
 * never fits a 4-byte entry: reading always follows the stored offset, the out-of-line write
 * always emits data, and the inline write path throws.
 */
package com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.internal.bundled.engine.imaging.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.bundled.engine.imaging.core.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.bundled.engine.imaging.core.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.imaging.pixels.ArrayUtils;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataWriter;

public final class DoubleTag extends ArrayTag
{
    private double[] doubles;

    public DoubleTag(int tagNumber)
    {
        super(tagNumber);
    }

    @Override
    public NetArray getValueArray()
    {
        return NetArray.wrap(this.doubles);
    }

    @Override
    public int getDataType()
    {
        return 12;
    }

    @Override
    public long getUnitSize() {
        return 8;
    }

    @Override
    public Object getValue()
    {
        return this.doubles;
    }

    @Override
    public void setValue(Object value)
    {
        // Accepts null or a double[]; any other type raises ArgumentException.
        if (value == null || TypeHelper.IsInstance(value, double[].class))
            this.doubles = TypeHelper.CastTo(value, double[].class);
        else
            throw new ArgumentException("Only double array is supported.");
    }

    @Override
    public long computeValueSize(TiffDataWriter dataStream)
    {
        if (dataStream == null) throw new ArgumentNullException("dataStream");

        double[] doubleDatas = this.doubles;
        // A null or empty array is written as a single 0.0, so this method always writes and
        // returns at least 8 bytes.
        if (this.doubles == null || this.doubles.length == 0)
            doubleDatas = new double[] { 0.0 };

        dataStream.writeDoubles(doubleDatas);
        // E.g. three doubles write and return 24.
        return doubleDatas.length * 8;
    }

    @Override
    protected void readValue(TiffDataReader reader, long offset, long count)
    {
        // There is no inline case: the entry always holds an offset, and data running past the
        // stream end is skipped, leaving the field as it was.
        long dataOffset = reader.readLong(offset);
        if (dataOffset + (count * 8) <= reader.getLength())
        {
            this.doubles = reader.readDoubles(dataOffset, count);
        }
    }

    @Override
    protected TiffTag createEmpty()
    {
        return new DoubleTag(this.getTagNumber());
    }

    @Override
    protected void copyTo(TiffTag tag)
    {
        ((DoubleTag) tag).doubles = ArrayUtils.copyDoubles(this.doubles);
        super.copyTo(tag);
    }

    @Override
    protected void writeValue(TiffDataWriter writer)
    {
        // Not reached through ArrayTag.writeValue(writer, offset) for a non-empty array, since one
        // or more values give at least 8 bytes and an offset is written instead.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }
}

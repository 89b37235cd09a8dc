/*
 * Holds a TIFF RATIONAL tag value (type code 5) as an array of DpiInfo pairs, each taking 8 bytes.
 * Since a rational never fits a 4-byte entry, reading always follows the stored offset, the
 * out-of-line write always emits data, and the inline write path throws. getValues and setValues
 * expose the array directly.
 */
package com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.internal.bundled.engine.imaging.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.bundled.engine.imaging.core.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.bundled.engine.imaging.core.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.fileformats.tiff.DpiInfo;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataWriter;

public final class RationalTag extends ArrayTag
{
    private DpiInfo[] values;

    public RationalTag(int tagNumber)
    {
        super(tagNumber);
    }

    public DpiInfo[] getValues()
    {
        return values;
    }

    public void setValues(DpiInfo[] values)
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
        return 8;
    }

    @Override
    public int getDataType()
    {
        return 5;
    }

    @Override
    public Object getValue()
    {
        return this.values;
    }

    @Override
    public void setValue(Object value)
    {
        // Accepts null or a DpiInfo[]; any other type raises ArgumentException.
        if (value == null || TypeHelper.IsInstance(value, DpiInfo[].class))
            this.values = TypeHelper.CastTo(value, DpiInfo[].class);
        else
            throw new ArgumentException("Only TiffRational array is supported.");
    }

    @Override
    public long computeValueSize(TiffDataWriter dataStream)
    {
        if (dataStream == null) throw new ArgumentNullException("dataStream");

        DpiInfo[] ratios = this.values;
        // A null or empty array is written as one default DpiInfo, so at least 8 bytes are always
        // written and returned; e.g. two values give 16.
        if (this.values == null || this.values.length == 0)
            ratios = new DpiInfo[] { new DpiInfo() };

        dataStream.writeRationals(ratios);
        return ratios.length * 8;
    }

    @Override
    protected void readValue(TiffDataReader reader, long offset, long count)
    {
        // The entry always holds an offset; data running past the stream end is skipped and leaves
        // the field unchanged.
        long dataOffset = reader.readLong(offset);
        if (dataOffset + (count * 8) <= reader.getLength())
            this.values = reader.readRationals(dataOffset, count);
    }

    @Override
    protected TiffTag createEmpty()
    {
        return new RationalTag(this.getTagNumber());
    }

    @Override
    protected void copyTo(TiffTag tag)
    {
        ((RationalTag) tag).values = RationalTag.copyArray(this.values);
        super.copyTo(tag);
    }

    @Override
    protected void writeValue(TiffDataWriter writer)
    {
        // Not reached by ArrayTag.writeValue(writer, offset) for a non-empty array, as one
        // rational already needs 8 bytes and an offset is written instead.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Copies the array but not its elements: the clone holds the same DpiInfo references, so a
     * copied tag shares them with its source; null stays null.
     */
    private static DpiInfo[] copyArray(DpiInfo[] values)
    {
        DpiInfo[] clone = null;
        if (values != null)
        {
            clone = new DpiInfo[values.length];
            for (int index = 0; index < values.length; index++)
            {
                clone[index] = values[index];
            }
        }

        return clone;
    }
}

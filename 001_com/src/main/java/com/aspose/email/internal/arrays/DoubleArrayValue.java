/*
 * Holds an array of doubles as a tag value with data type 12 and eight-byte elements. A single
 * double already exceeds the four-byte inline field, so the data is always handled out of line.
 * readCount always writes the values and returns their byte size, and readData always seeks to the
 * position from reader.disposeStream() before reading length doubles. setValue accepts only double
 * arrays or null, and copyTagTo copies the array into the new tag.
 */
package com.aspose.email.internal.arrays;

import com.aspose.email.internal.binary2.BinaryStreamReader;
import com.aspose.email.internal.conversion.BitHelper;
import com.aspose.email.internal.imaging.ArrayCopy;
import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

public final class DoubleArrayValue extends PropertyValue
{
    private double[] data;

    public DoubleArrayValue(int type)
    {
        super(type);
    }

    @Override
    public Array getBoxed()
    {
        return Array.boxing(this.data);
    }

    @Override
    public int getDataType()
    {
        return 12;
    }

    @Override
    public long getElementSize()
    {
        return 8;
    }

    @Override
    public Object getValue()
    {
        return data;
    }

    @Override
    public void setValue(Object value)
    {
        if ((value != null) && (!BitHelper.isInstance(value, double[].class)))
        {
            throw new ArgumentException(Resources.get(""));
        }

        data = BitHelper.cast(value, double[].class);
    }

    @Override
    public long readCount(BinaryStreamReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(Messages.get(""));
        }
        double[] values = data;

        // Null or empty data is written as a single 0.0, so at least one value is always stored
        // and the returned size is at least 8.
        if ((data == null) || (data.length == 0))
        {
            values = new double[]
                {
                    0
                };
        }

        reader.writeDoubles(values);
        // The size is values.length times 8: three doubles give 24, and the empty-data case gives
        // 8.
        return BitHelper.toLong(BitHelper.toLong(BitHelper.toLong(values.length, 9), 10) * 8L, 10);
    }

    @Override
    protected void readData(BinaryStreamReader reader, long length)
    {
        // There is no inline branch here, since even a length of 1 needs eight bytes.
        reader.seek(BitHelper.toLongValue(Long.valueOf(reader.disposeStream()), 10), 0);
        data = reader.readDoubles(length);
    }

    @Override
    protected TiffTag createEmpty()
    {
        return new DoubleArrayValue(getType());
    }

    @Override
    protected void copyTagTo(TiffTag tag)
    {
        ((DoubleArrayValue)tag).data = ArrayCopy.copy(data);
        super.copyTagTo(tag);
    }

    @Override
    protected void writeBody(BinaryStreamReader reader)
    {
        throw new NotImplementedException(Resources.get(""));
    }
}

/*
 * Holds an array of floats as a tag value with data type 11 and four-byte elements. A single float
 * fits the four-byte inline field, so readData reads one float directly when length is 1, and
 * writeBody writes it there. Any other length is stored elsewhere: readCount writes arrays of two
 * or more floats and returns their byte size, and readData seeks to the position from
 * reader.disposeStream() before reading. setValue accepts only float arrays or null, and copyTagTo
 * copies the array into the new tag.
 */
package com.aspose.email.internal.arrays;

import com.aspose.email.internal.binary2.BinaryStreamReader;
import com.aspose.email.internal.conversion.BitHelper;
import com.aspose.email.internal.imaging.ArrayCopy;
import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class FloatArrayValue extends PropertyValue
{
    private float[] data;

    public FloatArrayValue(int type)
    {
        super(type);
    }

    @Override
    public long getElementSize()
    {
        return 4;
    }

    @Override
    public Array getBoxed()
    {
        return Array.boxing(this.data);
    }

    @Override
    public int getDataType()
    {
        return 11;
    }

    @Override
    public Object getValue()
    {
        return data;
    }

    @Override
    public void setValue(Object value)
    {
        if ((value != null) && (!BitHelper.isInstance(value, float[].class)))
        {
            throw new ArgumentException(Messages.get(""));
        }

        data = BitHelper.cast(value, float[].class);
    }

    @Override
    public long readCount(BinaryStreamReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(Resources.get(""));
        }
        long count = 0L;
        // Null data and single-float arrays return 0 here because they stay inline; five floats,
        // for example, are written and give 5 * 4 = 20.
        if ((data != null) && (data.length > 1))
        {
            reader.writeFloats(data);
            count = BitHelper.toLong(BitHelper.toLong(BitHelper.toLong(data.length, 9), 10) * 4L, 10);
        }
        return count;
    }

    @Override
    protected void readData(BinaryStreamReader reader, long length)
    {
        // A length of 0 does not match and takes the seek branch.
        if (BitHelper.toLong(Long.valueOf(length), 10) == 1)
        {
            data = reader.readFloats(1);
        }
        else
        {
            reader.seek(BitHelper.toLongValue(Long.valueOf(reader.disposeStream()), 10), 0);
            data = reader.readFloats(length);
        }
    }

    @Override
    protected TiffTag createEmpty()
    {
        return new FloatArrayValue(getType());
    }

    @Override
    protected void copyTagTo(TiffTag tag)
    {
        ((FloatArrayValue)tag).data = ArrayCopy.copy(data);
        super.copyTagTo(tag);
    }

    @Override
    protected void writeBody(BinaryStreamReader reader)
    {
        reader.writeFloats(data);
        // One float needs 4 - 4 = 0 padding bytes and an empty array gets four zero bytes; this
        // expects at most one element, since readCount handles longer arrays.
        reader.writeByteArray(new byte[4 - data.length * 4]);
    }
}

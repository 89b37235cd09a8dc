/*
 * Holds a long array as a tag value with data type 4, storing each element in four bytes and
 * writing through writeUInt32s. One element fits the four-byte inline field: readData reads it
 * directly when length is 1, and writeBody writes it with padding. Two or more elements go out of
 * line: readCount writes them and returns the byte size, and readData seeks to the position from
 * reader.disposeStream() to read them. setData and getData expose the array directly with no type
 * check, while setValue accepts only long arrays or null.
 */
package com.aspose.email.internal.arrays;

import com.aspose.email.internal.binary2.BinaryStreamReader;
import com.aspose.email.internal.conversion.BitHelper;
import com.aspose.email.internal.imaging.ArrayCopy;
import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class LongArrayValue extends PropertyValue
{
    private long[] data;

    public LongArrayValue(int type)
    {
        super(type);
    }

    public long[] getData()
    {
        return data;
    }

    public void setData(long[] data)
    {
        this.data = data;
    }

    @Override
    public Array getBoxed()
    {
        return Array.boxing(this.data);
    }

    @Override
    public long getElementSize()
    {
        // Each element takes four bytes, not eight, matching the writeUInt32s calls in readCount
        // and writeBody.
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
        return data;
    }

    @Override
    public void setValue(Object value)
    {
        if ((value != null) && (!BitHelper.isInstance(value, long[].class)))
        {
            throw new ArgumentException(Resources.get(""));
        }

        data = BitHelper.cast(value, long[].class);
    }

    @Override
    public long readCount(BinaryStreamReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(Messages.get(""));
        }
        long count = 0L;
        // Returns 0 for null or one-element data; four values, for example, take 4 * 4 = 16 bytes.
        if ((data != null) && (data.length > 1))
        {
            reader.writeUInt32s(data);
            count = BitHelper.toLong(BitHelper.toLong(BitHelper.toLong(data.length, 9), 10) * 4L, 10);
        }
        return count;
    }

    @Override
    protected void readData(BinaryStreamReader reader, long length)
    {
        if (BitHelper.toLong(Long.valueOf(length), 10) == 1)
        {
            data = reader.readLongs(1);
        }
        else
        {
            reader.seek(BitHelper.toLongValue(Long.valueOf(reader.disposeStream()), 10), 0);
            data = reader.readLongs(length);
        }
    }

    @Override
    protected TiffTag createEmpty()
    {
        return new LongArrayValue(getType());
    }

    @Override
    protected void copyTagTo(TiffTag tag)
    {
        ((LongArrayValue)tag).data = ArrayCopy.copy(data);
        super.copyTagTo(tag);
    }

    @Override
    protected void writeBody(BinaryStreamReader reader)
    {
        reader.writeUInt32s(data);
        // A single value fills the field with no padding and an empty array writes four zeros;
        // more elements are not expected on this path.
        reader.writeByteArray(new byte[4 - data.length * 4]);
    }
}

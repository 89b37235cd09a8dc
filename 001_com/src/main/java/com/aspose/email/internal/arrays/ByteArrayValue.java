/*
 * Holds a byte array as a tag value with data type 1 and one-byte elements. Arrays of up to four
 * bytes are kept inline: readData fills an array sized to the length, and writeBody writes the
 * bytes and then zero padding up to four. Longer arrays are stored elsewhere: readCount writes
 * them and returns their length, and readData seeks to the position from reader.disposeStream()
 * before reading. Unlike setValue, setData stores the given array with no type check, and
 * copyTagTo copies the array into the new tag.
 */
package com.aspose.email.internal.arrays;

import com.aspose.email.internal.binary2.BinaryStreamReader;
import com.aspose.email.internal.conversion.BitHelper;
import com.aspose.email.internal.imaging.ArrayCopy;
import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class ByteArrayValue extends PropertyValue
{
    private byte[] data;

    public ByteArrayValue(int type)
    {
        super(type);
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show through getValue.
     */
    public void setData(byte[] data)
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
        return 1;
    }

    @Override
    public int getDataType()
    {
        return 1;
    }

    @Override
    public Object getValue()
    {
        return data;
    }

    @Override
    public void setValue(Object value)
    {
        if ((value != null) && (!BitHelper.isInstance(value, byte[].class)))
        {
            throw new ArgumentException(Resources.get(""));
        }

        data = BitHelper.cast(value, byte[].class);
    }

    @Override
    public long readCount(BinaryStreamReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(Messages.get(""));
        }
        long count = 0;
        // Only arrays longer than four bytes are written here; 6 bytes returns 6, while null or
        // short data returns 0 and is left to writeBody.
        if ((data != null) && (data.length > 4))
        {
            reader.writeByteArray(data);
            count = BitHelper.toLong(data.length, 9);
        }
        return count;
    }

    @Override
    protected void readData(BinaryStreamReader reader, long length)
    {

        if (BitHelper.toLong(length, 10) <= 4)
        {
            // The array is sized to the declared length, so a length of 3 gives a 3-byte array
            // rather than the full four-byte field.
            data = new byte[(int)BitHelper.toLong(length, 10)];
            reader.readInto(data);
        }
        else
        {
            reader.seek(BitHelper.toLongValue(Long.valueOf(reader.disposeStream()), 10), 0);
            data = reader.readBytes(length);
        }
    }

    @Override
    protected TiffTag createEmpty()
    {
        return new ByteArrayValue(getType());
    }

    @Override
    protected void copyTagTo(TiffTag tag)
    {
        ((ByteArrayValue)tag).data = ArrayCopy.copy(data);
        super.copyTagTo(tag);
    }

    @Override
    protected void writeBody(BinaryStreamReader reader)
    {
        reader.writeByteArray(data);
        // Padding makes the inline field exactly four bytes, for example one data byte plus three
        // zeros.
        reader.writeByteArray(new byte[4 - data.length]);
    }
}

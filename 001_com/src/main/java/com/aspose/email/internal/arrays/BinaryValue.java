/*
 * Holds a raw byte array as a tag value with data type 6 and one-byte elements, reading and
 * writing it through BinaryStreamReader. Values of at most four bytes live inline in the tag's
 * four-byte field: readData reads them directly, and writeBody pads them with zeros. Longer values
 * go out of line: readCount writes the bytes and returns their length, and readData first seeks to
 * the position given by reader.disposeStream(). setValue accepts only byte arrays or null, and
 * copyTagTo gives the copy its own array.
 */
package com.aspose.email.internal.arrays;

import com.aspose.email.internal.binary2.BinaryStreamReader;
import com.aspose.email.internal.conversion.BitHelper;
import com.aspose.email.internal.imaging.ArrayCopy;
import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class BinaryValue extends PropertyValue
{
    private byte[] data;

    public BinaryValue(int type)
    {
        super(type);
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
        return 6;
    }

    @Override
    public Object getValue()
    {
        return data;
    }

    @Override
    public void setValue(Object value)
    {
        // Null is accepted and clears the data; any value that is not a byte[] throws
        // ArgumentException.
        if ((value != null) && (!BitHelper.isInstance(value, byte[].class)))
        {
            throw new ArgumentException(Messages.get(""));
        }

        data = BitHelper.cast(value, byte[].class);
    }

    @Override
    public long readCount(BinaryStreamReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(Resources.get(""));
        }
        long count = 0;
        // Null data and data of up to four bytes are not written here, because writeBody puts them
        // inline; a 10-byte array, for example, is written here and 10 is returned.
        if ((data != null) && (data.length > 4))
        {
            reader.writeBytes(data);
            count = BitHelper.toLong(data.length, 9);
        }
        return count;
    }

    @Override
    protected void readData(BinaryStreamReader reader, long length)
    {
        if (BitHelper.toLong(length, 10) <= 4)
        {
            data = reader.readLargeBytes(length);
        }
        else
        {
            reader.seek(BitHelper.toLongValue(Long.valueOf(reader.disposeStream()), 10), 0);
            data = reader.readLargeBytes(length);
        }
    }

    @Override
    protected TiffTag createEmpty()
    {
        return new BinaryValue(getType());
    }

    @Override
    protected void copyTagTo(TiffTag tag)
    {
        ((BinaryValue)tag).data = ArrayCopy.copyArray(data);
        super.copyTagTo(tag);
    }

    @Override
    protected void writeBody(BinaryStreamReader reader)
    {
        reader.writeBytes(data);
        // Pads the inline field to four bytes, so two data bytes get two zero bytes; this assumes
        // data holds at most four bytes.
        reader.writeByteArray(new byte[4 - data.length]);
    }
}

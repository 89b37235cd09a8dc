/*
 * Holds text as a tag value with data type 2, encoded to bytes with one terminating byte counted.
 * getCount decides where the text goes. A count of up to four bytes is written inline by writeData
 * and has offset 0. A longer count makes getOffset return the count, readCount write the encoded
 * text out of line, and writeData write the given length into the inline field. readData mirrors
 * this, seeking to the position from reader.disposeStream() for long text and otherwise reading
 * the four inline bytes, then drops the final byte when decoding. copyTagTo shares the string,
 * which is immutable.
 */
package com.aspose.email.internal.arrays;

import com.aspose.email.internal.binary2.BinaryStreamReader;
import com.aspose.email.internal.convert.MathHelper;
import com.aspose.email.internal.conversion.BitHelper;
import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.internal.text.EncodingBase;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class StringValue extends TiffTag
{
    private String text;

    public StringValue(int type)
    {
        super(type);
    }

    public String getText()
    {
        return text;
    }

    @Override
    public long getCount()
    {
        // Starts at 1 for the terminating byte, so null text counts 1 and text that encodes to
        // three bytes counts 4.
        long size = 1;
        if (text != null)
        {
            size = BitHelper.toLong(BitHelper.toLong(size, 10) + BitHelper.toLong(BitHelper.toLong(EncodingBase.getEncoding(Messages.get("")).getByteCount(text), 9), 10), 10);
        }
        return size;
    }

    @Override
    public int getDataType()
    {
        return 2;
    }

    @Override
    public long getOffset()
    {
        long offset = getCount();
        // Counts of four or less fit inline, leaving no separate data area, so the offset is 0; a
        // count of 10, for example, returns 10.
        if (BitHelper.toLong(offset, 10) <= 4)
        {
            offset = 0L;
        }
        return offset;
    }

    @Override
    public Object getValue()
    {
        return text;
    }

    @Override
    public void setValue(Object value)
    {
        if ((value != null) && (!(BitHelper.isInstance(value, String.class))))
        {
            throw new ArgumentException(Messages.get(""));
        }

        text = BitHelper.cast(value, String.class);
    }

    @Override
    protected void readData(BinaryStreamReader reader, long length)
    {
        byte[] bytes;
        if (BitHelper.toLong(length, 10) > 4)
        {
            reader.seek(BitHelper.toLongValue(Long.valueOf(reader.disposeStream()), 10), 0);
            bytes = reader.readBytes(length);
        }
        else
        {
            // Inline text always occupies the whole four-byte field, whatever its length.
            bytes = new byte[4];
            reader.readInto(bytes);
        }

        if (bytes != null)
        {
            // Subtracting 1 leaves out the terminator; a length of 0 gives -1 and leaves text
            // unchanged.
            int size = BitHelper.toInt(Long.valueOf(length), 10) - 1;
            if (size >= 0)
            {
                text = EncodingBase.getEncoding(Resources.get("")).getString(bytes, 0, size);
            }
        }
    }

    @Override
    public long readCount(BinaryStreamReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(Messages.get(""));
        }
        long count = 0;
        // Short text returns 0 here because writeData puts it inline.
        if (BitHelper.toLong(getCount(), 10) > 4)
        {
            count = writeText(reader);
        }
        return count;
    }

    @Override
    protected void writeData(BinaryStreamReader reader, long length)
    {
        if (BitHelper.toLong(getCount(), 10) > 4)
        {
            reader.writeLong(length);
        }
        else
        {
            writeText(reader);
        }
    }

    @Override
    protected TiffTag createEmpty()
    {
        return new StringValue(this.getType());
    }

    @Override
    protected void copyTagTo(TiffTag tag)
    {
        ((StringValue)tag).text = text;
        super.copyTagTo(tag);
    }

    private long writeText(BinaryStreamReader reader)
    {
        long result = 0;
        long size;
        if (text != null)
        {
            byte[] bytes = EncodingBase.getEncoding(Messages.get("")).getBytes(text);
            reader.writeByteArray(bytes);

            // At least one zero byte is always written as the terminator, and short text is padded
            // to four bytes: 2 bytes get 2 zeros for a total of 4, and 7 bytes get 1 zero for a
            // total of 8.
            int padding = MathHelper.max(1, 4 - bytes.length);
            reader.writeByteArray(new byte[padding]);

            size = BitHelper.toLong(BitHelper.toLong(BitHelper.toLong(bytes.length, 9), 10) + BitHelper.toLong(BitHelper.toLong(padding, 9), 10), 10);
        }
        else
        {
            // Null text still fills the four-byte field with zeros and reports a size of 4.
            reader.writeByteArray(new byte[4]);
            size = 4;
        }
        return size;
    }
}

/*
 * Holds a TIFF ASCII tag value (type code 2) as a string, encoded as Latin-1 with a trailing zero
 * byte. The count, including that zero, decides the layout: up to 4 bytes go into the entry
 * itself, while longer text is written out of line by computeValueSize and the entry holds its
 * offset. Reading reverses this and drops the final byte.
 */
package com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.internal.bundled.engine.imaging.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.bundled.engine.imaging.core.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.bundled.engine.imaging.core.text.TextEncoding;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataWriter;

public final class StringTag extends TiffTag
{
    private String text;

    public StringTag(int tagNumber)
    {
        super(tagNumber);
    }

    public final String getText()
    {
        return this.text;
    }

    public final void setText(String value)
    {
        this.text = value;
    }

    @Override
    public long getCount()
    {
        // Starts at 1 for the terminating zero, so a null text counts 1 and "ABC" counts 4.
        long length = 1;
        if (this.text != null)
        {
            length += TextEncoding.getEncoding("Latin1").getByteCount(this.text);
        }

        return length;
    }

    @Override
    public int getDataType()
    {
        return 2;
    }

    @Override
    public long getRawByteSize()
    {
        long byteCount = this.getCount();
        // Zero means the text fits inline; e.g. "ABCD" counts 5 and is stored out of line.
        if (byteCount <= 4) byteCount = 0;

        return byteCount;
    }

    @Override
    public Object getValue()
    {
        return this.text;
    }

    @Override
    public void setValue(Object value)
    {
        // Accepts null or a String; any other type raises ArgumentException.
        if (value == null || value instanceof String)
            this.text = (String) value;
        else
            throw new ArgumentException("Only string is supported.");
    }

    @Override
    public long computeValueSize(TiffDataWriter dataStream)
    {
        if (dataStream == null) throw new ArgumentNullException("dataStream");

        long byteCount = 0;
        long count = this.getCount();
        if (count > 4) byteCount = this.writeText(dataStream);

        return byteCount;
    }

    @Override
    protected void readValue(TiffDataReader reader, long offset, long count)
    {
        byte[] data = null;
        // Longer values are reached through the stored offset and skipped if they run past the
        // stream end; short ones are the 4 entry bytes themselves.
        if (count > 4)
        {
            long dataOffset = reader.readLong(offset);
            if (dataOffset + count <= reader.getLength())
                data = reader.readByteArray(dataOffset, count);
        }
        else data = reader.readByteArray(offset, 4);

        if (data != null)
        {
            // Drops the last byte, taken as the terminator; e.g. count 4 over "ABC" plus a zero
            // gives "ABC", while count 0 gives -1 and leaves the text unchanged.
            int length = (int) count - 1;
            if (length >= 0)
            {
                this.text = TextEncoding.getEncoding("Latin1").getString(
                        data, 0, length);
            }
        }
    }

    @Override
    protected void writeValue(TiffDataWriter writer, long offset)
    {
        // Matches computeValueSize: over 4 bytes the entry gets the offset, otherwise the text
        // itself.
        if (this.getCount() > 4)
            writer.writeLong(offset);
        else
            this.writeText(writer);
    }

    @Override
    protected TiffTag createEmpty()
    {
        return new StringTag(this.getTagNumber());
    }

    @Override
    protected void copyTo(TiffTag tag)
    {
        ((StringTag) tag).text = this.text;
        super.copyTo(tag);
    }

    private long writeText(TiffDataWriter dataStream)
    {
        long byteCount = 0;
        if (this.text != null)
        {
            byte[] textBytes = TextEncoding.getEncoding(
                    "Latin1").getBytes(this.text);

            dataStream.write(textBytes);

            // Pads to at least 4 bytes and always leaves a terminating zero.
            int padding = MathHelper.max(1, 4 - textBytes.length);
            dataStream.write(new byte[padding]);

            // E.g. "AB" writes 2 bytes plus 2 zeros for 4, while "ABCDEF" writes 6 plus 1 zero for
            // 7, equal to getCount.
            byteCount = textBytes.length + padding;
        }
        else
        {
            // A null text still fills the 4-byte field with zeros.
            dataStream.write(new byte[4]);
            byteCount = 4;
        }

        return byteCount;
    }
}

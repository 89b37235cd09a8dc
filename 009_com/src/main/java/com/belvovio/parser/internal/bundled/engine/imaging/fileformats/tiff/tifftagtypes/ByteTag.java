/*
 * Holds a TIFF BYTE tag value (type code 1) as a byte array, reading it inline or through an
 * offset, and writing it back either zero-padded into the entry or as out-of-line data.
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

public final class ByteTag extends ArrayTag
{
    private byte[] bytes;

    public ByteTag(int tagNumber)
    {
        super(tagNumber);
    }

    public void setBytes(byte[] value)
    {
        this.bytes = value;
    }

    @Override
    public NetArray getValueArray()
    {
        return NetArray.wrap(this.bytes);
    }

    @Override
    public long getUnitSize()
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
        return this.bytes;
    }

    @Override
    public void setValue(Object value)
    {
        // Null passes this check as well as a byte array; anything else raises ArgumentException.
        if (value == null || TypeHelper.IsInstance(value, byte[].class))
            this.bytes = TypeHelper.CastTo(value, byte[].class);
        else
            throw new ArgumentException("Only byte array is supported.");
    }

    @Override
    public long computeValueSize(TiffDataWriter dataStream)
    {
        if (dataStream == null) throw new ArgumentNullException("dataStream");

        long byteCount = 0;
        long length = this.bytes.length;
        // Only more than 4 bytes go out of line; e.g. 6 bytes are written here and 6 is returned,
        // while 3 bytes return 0 and are written inline by writeValue.
        if (length > 4)
        {
            dataStream.write(this.bytes);
            byteCount = length;
        }

        return byteCount;
    }

    @Override
    protected void readValue(TiffDataReader reader, long offset, long count)
    {
        // Up to 4 bytes sit in the entry itself at offset; longer values are found through the
        // offset stored there.
        if (count <= 4)
        {
            this.bytes = reader.readByteArray(offset, count);
        }
        else
        {
            long dataOffset = reader.readLong(offset);
            // An offset that would run past the end of the data is ignored and leaves the previous
            // bytes unchanged.
            if (dataOffset + count <= reader.getLength())
            {
                this.bytes = reader.readByteArray(dataOffset, count);
            }
        }
    }

    @Override
    protected TiffTag createEmpty()
    {
        return new ByteTag(this.getTagNumber());
    }

    @Override
    protected void copyTo(TiffTag tag)
    {
        ((ByteTag) tag).bytes = ArrayUtils.copyBytes(this.bytes);
        super.copyTo(tag);
    }

    @Override
    protected void writeValue(TiffDataWriter writer)
    {
        // Inline path: writes the bytes, then zeros to fill the 4-byte field, e.g. 3 bytes plus 1
        // zero.
        writer.write(this.bytes);
        writer.write(new byte[4 - this.bytes.length]);
    }
}

/*
 * Base for tags whose value is an array of fixed-size units; derives the count and out-of-line
 * size from the subclass array and unit size, and writes either the value inline or an offset to
 * it.
 */
package com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataWriter;

public abstract class ArrayTag extends TiffTag
{
    @Override
    public final long getCount()
    {
        long rawByteSize = 0;
        // This is the element count, not bytes, masked to its low 32 bits; a null array gives
        // zero.
        if (this.getValueArray() != null)
            rawByteSize = this.getValueArray().getLongLength() & 0xFFFFFFFFL;

        return rawByteSize;
    }

    @Override
    public final long getRawByteSize()
    {
        long rawByteSize = this.getUnitSize() * this.getCount();
        // Four bytes or fewer fit in the entry itself, so nothing goes out of line; e.g. two
        // 4-byte units give 8 and stay.
        if (rawByteSize <= 4) rawByteSize = 0;

        return rawByteSize;
    }

    protected ArrayTag(int tagId)
    {
        super(tagId);
    }

    public abstract NetArray getValueArray();

    public abstract long getUnitSize();

    // Values larger than 4 bytes are stored elsewhere and referenced by offset.
    @Override
    protected final void writeValue(TiffDataWriter writer, long offset)
    {
        if (this.getRawByteSize() > 0)
            writer.writeLong(offset);
        else if (this.getValueArray() == null)
            writer.writeInt(0);
        else
            this.writeValue(writer);
    }

    protected abstract void writeValue(TiffDataWriter writer);
}

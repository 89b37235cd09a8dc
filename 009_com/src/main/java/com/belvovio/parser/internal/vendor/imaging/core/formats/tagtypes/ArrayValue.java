/*
 * Shared base for tags that hold a primitive array, deriving the element count and byte size from
 * the subclass's getData and getElementSize. Arrays of at most four bytes in total are written
 * inline through writeInlineData. Larger arrays report their byte size from getOffset, and
 * writeData then only moves the stream to the given offset.
 */
package com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes;

import com.belvovio.parser.internal.external.library.imaging.core.conversion.NumericConverter;
import com.belvovio.parser.internal.external.library.imaging.core.io.TiffStream;
import com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;

public abstract class ArrayValue extends TiffTag {
    public abstract long getElementSize();

    public abstract SystemArray getData();

    @Override
    public final long getLength() {
        long num = 0;
        if (getData() != null) {
            num = NumericConverter.convert(getData().getLength(), 9);
        }
        return num;
    }

    @Override
    public final long getOffset() {
        // Total byte size. For example, three 2-byte elements give 6, which is returned, while one
        // 4-byte element gives 4 and drops to zero below.
        long num = NumericConverter.convert((NumericConverter.convert(this.getElementSize(), 10) * NumericConverter.convert(this.getLength(), 10)), 10);
        // Zero when the data fits into four bytes.
        if (NumericConverter.convert(num, 10) <= 4L) {
            num = 0;
        }
        return num;
    }

    protected ArrayValue(int tagId) {
        super(tagId);
    }

    @Override
    protected final void writeData(TiffStream dataStream, long offset) {
        if (NumericConverter.convert(getOffset(), 10) > 0L) {
            dataStream.setPosition(offset);
        } else {
            if (getData() == null) {
                dataStream.writeInt(0);
            } else {
                writeInlineData(dataStream);
            }
        }
    }

    protected abstract void writeInlineData(TiffStream dataStream);
}

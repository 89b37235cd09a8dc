/*
 * Base for entries whose value is an array of fixed-width components. Subclasses supply the array
 * and the width of one component. From these the base derives the element count and the number of
 * bytes that must live outside the entry. writeValue then uses that byte count to decide whether
 * the four-byte value field holds an offset, a zero, or the data itself written by writeArray.
 */
package com.belvovio.parser.internal.tiff.values;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.core.shared.imaging.tools.io.ByteWriter;
import com.belvovio.parser.internal.tiff.ExifEntry;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public abstract class ArrayTag extends ExifEntry {

    public abstract long getComponentSize();

    public abstract NetArray getDataArray();

    @Override
    public final long getSize() {
        // The count is the array length, or 0 when getDataArray gives null.
        long j = 0L;
        if (getDataArray() != null) {
            j = TypeHelper.castToUInt32(Integer.valueOf(getDataArray().getLength()), 9);
        }
        return j;
    }

    @Override
    public final long getByteCount() {
        long f = TypeHelper.castToUInt32(Long.valueOf(TypeHelper.castToUInt32(Long.valueOf(getComponentSize()),
                10) * TypeHelper.castToUInt32(Long.valueOf(getSize()), 10)), 10);
        // Values of four bytes or fewer fit in the value field, so they need no separate area and
        // report 0. For example, three 1-byte components give 3, reported as 0, while two 4-byte
        // components give 8.
        if (TypeHelper.castToUInt32(Long.valueOf(f), 10) <= 4L) {
            f = 0L;
        }
        return f;
    }

    protected ArrayTag(int id) {
        super(id);
    }

    @Override
    protected final void writeValue(ByteWriter dataStream, long length) {
        // A nonzero byte count means the data is written elsewhere, so the field receives the
        // offset passed in as length. Otherwise the value is written inline by writeArray, which
        // is therefore only reached for data of four bytes or fewer.
        if (TypeHelper.castToUInt32(Long.valueOf(getByteCount()), 10) > 0L) {
            dataStream.writeUInt(length);
        } else if (getDataArray() == null) {
            dataStream.writeInt(0);
        } else {
            writeArray(dataStream);
        }
    }

    protected abstract void writeArray(ByteWriter byteWriter);
}

/*
 * Base class for array tag values: subclasses supply the element size and the array, and this
 * class works out the element count and how many bytes must go outside the 4-byte entry field.
 * writeData then does one of three things: it writes the prevCount it is given as an offset,
 * writes a zero int for a null array, or lets the subclass write the elements inline through
 * writeOutOfLine.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues;

import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

public abstract class ArrayTagValue extends TiffTagValue {
    public abstract long getElementSize();

    public abstract ArrayUtil2 getArrayValue();

    @Override
    public final long getCount() {
        long count = 0;
        if (getArrayValue() != null) {
            count = getArrayValue().length();
        }

        return count;
    }

    // Zero when the whole value fits into the 4-byte inline field.
    @Override
    public final long getDataLength() {
        // Both factors are masked to unsigned 32-bit before multiplying, so 3 elements of 4 bytes
        // give 12, which is above 4 and is kept.
        long result = (getElementSize() & 0xffffffffL) * (getCount() & 0xffffffffL);
        if ((result & 0xffffffffL) <= 4L) {
            result = 0;
        }

        return result;
    }

    protected ArrayTagValue(int tagId) {
        super(tagId);
    }

    @Override
    protected final void writeData(BinaryStream stream, long prevCount) {
        if ((getDataLength() & 0xffffffffL) > 0L) {
            stream.writeLong(prevCount);
        } else if (getArrayValue() == null) {
            stream.writeInt(0);
        } else {
            writeOutOfLine(stream);
        }
    }

    protected abstract void writeOutOfLine(BinaryStream stream);
}

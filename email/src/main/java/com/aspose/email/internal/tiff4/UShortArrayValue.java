/*
 * Holds a TIFF tag value of unsigned 16-bit integers, kept widened in an int[]. Up to two values
 * are inline and zero-padded by writeData. Longer arrays are written out through calcWriteSize and
 * read back from a 32-bit offset.
 */
package com.aspose.email.internal.tiff4;

import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.enums.TiffDataType;
import com.aspose.email.internal.imagedata.ArrayCopies;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiffio.TiffStreamWriter;
import com.aspose.email.internal.tiffio.ByteSource;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class UShortArrayValue extends ArrayTagValue {
    private int[] values;

    public UShortArrayValue(int tag) {
        // Keeps only the low 16 bits of the tag.
        super(tag & 0xffff);
    }

    public final int[] getValues() {
        return values;
    }

    public final void setValues(int[] value) {
        // Stores the array as given, like setValue but without its type check.
        values = value;
    }

    @Override
    public final long getElementSize() {
        return 2;
    }

    @Override
    public final Array getArray() {
        return Array.boxing(values);
    }

    @Override
    public final int getDataType() {
        return TiffDataType.Short;
    }

    @Override
    public final Object getValue() {
        return values;
    }

    @Override
    public final void setValue(Object value) {
        // Requires an int[]; null is accepted and clears the values, and other types throw
        // ArgumentException.
        if (value != null && !(TypeCaster.isInstance(value, int[].class))) {
            throw new ArgumentException("Only ushort array is supported.");
        }

        values = TypeCaster.tryCast(value, int[].class);
    }

    @Override
    public final long calcWriteSize(TiffStreamWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long size = 0;
        long length = Array.boxing(values).getLongLength();

        // The size counts 2 bytes per value, matching getElementSize, so 3 values give 6; arrays
        // of two or fewer values give 0.
        if (values != null && length > 2) {
            dataStream.writeInts(values);
            size = 2 * length;
        }

        return size;
    }

    @Override
    protected final void readValue(ByteSource source, long offset, long count) {
        if (count <= 2) {
            values = source.readInts(offset, count);
        } else {
            // The bounds check counts 2 bytes per value; data that would run past the source
            // leaves the values unchanged.
            long dataOffset = source.readUInt32(offset) & 0xffffffffL;

            if (dataOffset + 2 * count <= source.length()) {
                values = source.readInts(dataOffset, count);
            }
        }
    }

    @Override
    protected final TiffTagValue newInstance() {
        return new UShortArrayValue(getTag());
    }

    /**
     * Gives other the array returned by ArrayCopies.copyInts before the base class copies its
     * state.
     */
    @Override
    protected final void copyTo(TiffTagValue other) {
        ((UShortArrayValue) other).values = ArrayCopies.copyInts(values);

        super.copyTo(other);
    }

    @Override
    protected final void writeData(TiffStreamWriter dataStream) {
        dataStream.writeInts(values);
        // Pads the inline field: one value gets 2 zero bytes and two values get none.
        dataStream.writeBytes(new byte[(int) (4 - 2 * Array.boxing(values).getLongLength())]);
    }
}

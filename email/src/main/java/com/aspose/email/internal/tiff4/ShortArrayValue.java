/*
 * Holds a TIFF tag value of signed 16-bit integers. Up to two values fit the 4-byte inline field,
 * and writeData writes them with zero padding. Longer arrays are written out by calcWriteSize and
 * read back through a 32-bit offset.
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

public final class ShortArrayValue extends ArrayTagValue {
    private short[] values;

    public ShortArrayValue(int tag) {
        // Keeps only the low 16 bits of the tag.
        super(tag & 0xffff);
    }

    @Override
    public final Array getArray() {
        return Array.boxing(values);
    }

    @Override
    public final long getElementSize() {
        return 2;
    }

    @Override
    public final int getDataType() {
        return TiffDataType.SShort;
    }

    @Override
    public final Object getValue() {
        return values;
    }

    @Override
    public final void setValue(Object value) {
        // null is accepted; any other value that is not a short[] throws ArgumentException.
        if (value != null && !(TypeCaster.isInstance(value, short[].class))) {
            throw new ArgumentException("Only signed short array is supported.");
        }

        values = TypeCaster.tryCast(value, short[].class);
    }

    @Override
    public final long calcWriteSize(TiffStreamWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long size = 0;
        long length = Array.boxing(values).getLongLength();

        // Only arrays of more than two values are written here. The size counts 2 bytes per value,
        // so 5 values give 10, and shorter arrays give 0.
        if (values != null && length > 2) {
            dataStream.writeShorts(values);
            size = 2 * length;
        }

        return size;
    }

    @Override
    protected final void readValue(ByteSource source, long offset, long count) {
        if (count <= 2) {
            values = source.readShorts(offset, count);
        } else {
            // The bounds check counts 2 bytes per value; data that would run past the source
            // leaves the values unchanged.
            long dataOffset = source.readUInt32(offset) & 0xffffffffL;

            if (dataOffset + 2 * count <= source.length()) {
                values = source.readShorts(dataOffset, count);
            }
        }
    }

    @Override
    protected final TiffTagValue newInstance() {
        return new ShortArrayValue(getTag());
    }

    /**
     * Gives other the array returned by ArrayCopies.copyShorts before the base class copies its
     * state.
     */
    @Override
    protected final void copyTo(TiffTagValue other) {
        ((ShortArrayValue) other).values = ArrayCopies.copyShorts(values);

        super.copyTo(other);
    }

    @Override
    protected final void writeData(TiffStreamWriter dataStream) {
        dataStream.writeShorts(values);
        // Pads to the 4-byte field: one value gets 2 zero bytes and two values get none.
        dataStream.writeBytes(new byte[(int) (4 - 2 * Array.boxing(values).getLongLength())]);
    }
}

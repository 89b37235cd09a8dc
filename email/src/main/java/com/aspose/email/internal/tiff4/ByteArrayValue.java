/*
 * Holds a TIFF tag value of type Undefined as raw bytes and reads and writes it. Values of at most
 * 4 bytes sit inline in the entry's 4-byte value field. Longer ones are written to the data stream
 * by calcWriteSize, and writeValue then stores only their offset in that field.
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

public final class ByteArrayValue extends TiffTagValue {
    private byte[] bytes;

    public ByteArrayValue(int tag) {
        // Keeps only the low 16 bits of the tag, so 0x1FFFF becomes 0xFFFF.
        super(tag & 0xffff);
    }

    public final void setBytes(byte[] value) {
        bytes = value;
    }

    @Override
    public final long getCount() {
        long count = 0;

        if (bytes != null) {
            count = bytes.length & 0xffffffffL;
        }

        return count;
    }

    @Override
    public final int getDataType() {
        return TiffDataType.Undefined;
    }

    @Override
    public final long getLength() {
        long count = getCount();

        // Inline values of up to 4 bytes take no separate storage, so only longer arrays report a
        // length.
        if ((count & 0xffffffffL) <= 4) {
            count = 0;
        }

        return count;
    }

    @Override
    public final Object getValue() {
        return bytes;
    }

    @Override
    public final void setValue(Object value) {
        // null is accepted and clears the bytes; any other value that is not a byte[] throws
        // ArgumentException.
        if (value != null && !(TypeCaster.isInstance(value, byte[].class))) {
            throw new ArgumentException("Only byte array is supported.");
        }

        bytes = TypeCaster.tryCast(value, byte[].class);
    }

    @Override
    public final long calcWriteSize(TiffStreamWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long size = 0;
        long length = Array.boxing(bytes).getLongLength();

        // Only out-of-line data of more than 4 bytes is written here, and its byte count is
        // returned; shorter values yield 0.
        if (bytes != null && length > 4) {
            dataStream.writeBytes(bytes);
            size = length;
        }

        return size;
    }

    @Override
    protected final void readValue(ByteSource source, long offset, long count) {
        if (count <= 4) {
            bytes = source.readBytes(offset, count);
        } else {
            // Longer values are found through a 32-bit offset; if offset plus count runs past the
            // source, the bytes keep their previous value.
            long dataOffset = source.readUInt32(offset) & 0xffffffffL;

            if (dataOffset + count <= source.length()) {
                bytes = source.readBytes(dataOffset, count);
            }
        }
    }

    @Override
    protected final void writeValue(TiffStreamWriter dataStream, long offset) {
        if ((getCount() & 0xffffffffL) > 4) {
            dataStream.writeUInt32(offset & 0xffffffffL);
        } else if (bytes != null) {
            dataStream.writeBytes(bytes);
            // Pads inline values with zeros to fill the 4-byte field, so 3 bytes get one zero
            // byte.
            dataStream.writeBytes(new byte[4 - bytes.length]);
        } else {
            dataStream.writeBytes(new byte[4]);
        }
    }

    @Override
    protected final TiffTagValue newInstance() {
        return new ByteArrayValue(getTag());
    }

    /**
     * Gives other the array returned by ArrayCopies.copyBytes, then lets the base class copy its
     * own state; other must be a ByteArrayValue or the cast throws.
     */
    @Override
    protected final void copyTo(TiffTagValue other) {
        ((ByteArrayValue) other).bytes = ArrayCopies.copyBytes(bytes);

        super.copyTo(other);
    }
}

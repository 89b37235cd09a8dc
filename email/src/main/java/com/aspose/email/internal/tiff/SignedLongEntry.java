/*
 * Holds 32-bit signed integers with type code 9, 4 bytes each. A single value fills the entry's
 * 4-byte value field and is read in place; any other count is read from an offset.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

final class SignedLongEntry extends TiffTagValue {
    private int[] values;

    public SignedLongEntry(int id) {
        super(id);
    }

    @Override
    public Array toArray() {
        return this.values == null ? null : Array.boxing(this.values);
    }

    @Override
    public long getElementSize() {
        return 4;
    }

    @Override
    public int getTypeCode() {
        return 9;
    }

    @Override
    public Object getValue() {
        return this.values;
    }

    @Override
    public void writeTo(TiffDataReader dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        // Only arrays of two or more values are written here; a single value fits the field and is
        // left to writeInline.
        if ((this.values != null) && (this.values.length > 1)) {
            dataStream.writeInts(this.values);
        }
    }

    @Override
    protected void readFrom(TiffDataReader dataStream, long length) {
        // Exactly one value is read inline; zero or several values take the offset route.
        if ((length & 0xFFFFFFFFl) == 1) {
            this.values = dataStream.readInts(1);
        }
        else {
            dataStream.seek(dataStream.readLong() & 0xFFFFFFFFl, 0);
            // 3 values need 12 bytes after the offset, or this throws.
            if ((length & 0xFFFFFFFFl) * this.getElementSize() > dataStream.getLength() - dataStream.getPosition()) {
                throw new IllegalStateException("The tag value exceeds the stream length.");
            }
            this.values = dataStream.readIntsByLength(length);
        }
    }

    @Override
    protected TiffTag newInstance() {
        return new SignedLongEntry(this.getTagId());
    }

    @Override
    protected void copyTo(TiffTag entry) {
        ((SignedLongEntry) entry).values = ArrayCopier.copy(this.values);
        super.copyTo(entry);
    }

    @Override
    protected void writeInline(TiffDataReader dataStream) {
        dataStream.writeInts(this.values);
        // Requires at most one value: one int fills the field with no padding, and an empty array
        // gets 4 zero bytes.
        dataStream.writeBytes(new byte[4 - this.values.length * 4]);
    }
}

/*
 * Holds unsigned 16-bit values with type code 3, stored as int so the full unsigned range fits. Up
 * to two values sit in the 4-byte value field; larger counts are read from an offset. getValues
 * and setValues hand out and store the array itself.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

final class UnsignedShortEntry extends TiffTagValue {
    private int[] values;

    public UnsignedShortEntry(int id) {
        super(id);
    }

    public int[] getValues() {
        return values;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show through getValue
     * and toArray.
     */
    public void setValues(int[] values) {
        this.values = values;
    }

    @Override
    public long getElementSize() {
        return 2;
    }

    @Override
    public Array toArray() {
        return this.values == null ? null : Array.boxing(this.values);
    }

    @Override
    public int getTypeCode() {
        return 3;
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

        // Only more than two values are written here; up to two fit the field and are left to
        // writeInline.
        if ((this.values != null) && (this.values.length > 2)) {
            dataStream.writeUnsignedShorts(this.values);
        }
    }

    @Override
    protected void readFrom(TiffDataReader dataStream, long length) {
        // Counts from 0 to 2 are read in place from the 4-byte value field.
        if ((length & 0xFFFFFFFFl) <= 2) {
            this.values = dataStream.readUnsignedShorts(length);
        }
        else {
            dataStream.seek(dataStream.readLong() & 0xFFFFFFFFl, 0);
            // 3 values need 6 bytes after the offset, or this throws.
            if ((length & 0xFFFFFFFFl) * this.getElementSize() > dataStream.getLength() - dataStream.getPosition()) {
                throw new IllegalStateException("The tag value exceeds the stream length.");
            }
            this.values = dataStream.readUnsignedShorts(length);
        }
    }

    @Override
    protected TiffTag newInstance() {
        return new UnsignedShortEntry(this.getTagId());
    }

    @Override
    protected void copyTo(TiffTag entry) {
        ((UnsignedShortEntry) entry).values = ArrayCopier.copy(this.values);
        super.copyTo(entry);
    }

    @Override
    protected void writeInline(TiffDataReader dataStream) {
        dataStream.writeUnsignedShorts(this.values);
        // Requires at most two values; a single value is followed by 2 zero bytes.
        dataStream.writeBytes(new byte[4 - this.values.length * 2]);
    }
}

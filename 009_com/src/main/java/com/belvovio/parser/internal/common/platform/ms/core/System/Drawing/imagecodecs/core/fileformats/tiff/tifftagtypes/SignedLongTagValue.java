/*
 * Holds the values of a TIFF SLONG tag as an int array, four bytes per element. A single value
 * fills the 4-byte value field, so readValue reads it in place and writeInline writes it there.
 * Any other count is read by following a 32-bit offset, and computeSize writes arrays of two or
 * more values out of line and returns their byte length. createInstance and copyIdTo together
 * produce a copy of the tag.
 */
package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.common.port.ms.System.SystemArray;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.ArrayCopier;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public final class SignedLongTagValue extends TiffArrayTag {
    /**
     * Signed 32-bit values; null means no value.
     */
    private int[] values;

    public SignedLongTagValue(int intTag) {
        super(intTag);
    }

    @Override
    public SystemArray getBytes() {
        return SystemArray.wrap(this.values);
    }

    @Override
    public long getElementSize2() {
        return 4L;
    }

    @Override
    public int getDataTypeCode() {
        return 9;
    }

    @Override
    public Object getValue() {
        return this.values;
    }

    @Override
    public void setValue(Object value) {
        // Null clears the value; any type other than int[] is rejected.
        if (value != null && !TypeCast.isOfType(value, int[].class)) {
            throw new ArgumentException("Only signed integer array is supported.");
        }
        this.values = TypeCast.asType(value, int[].class);
    }

    // Writes the value when it does not fit inline and returns its size in bytes.
    @Override
    public long computeSize(TiffDataStream tiffDataStream) {
        if (tiffDataStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        long size = 0;
        // One value fills the field, so only two or more are written here; three values write 12
        // bytes and return 12, while null or single-value arrays return 0.
        if (this.values != null && this.values.length > 1) {
            tiffDataStream.writeInt32s(this.values);
            size = TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(this.values.length, 9), 10) * 4, 10);
        }
        return size;
    }

    @Override
    protected void readValue(TiffDataStream tiffDataStream, long count) {
        // Only a count of exactly 1 is read from the field itself; every other count treats the
        // field as an offset and seeks there first.
        if (TypeCast.toUInt32(count, 10) == 1) {
            this.values = tiffDataStream.readInt32Array(1);
        } else {
            tiffDataStream.seek(TypeCast.toInt64(Long.valueOf(tiffDataStream.readUInt32()), 10), 0);
            this.values = tiffDataStream.readInt32s(count);
        }
    }

    @Override
    protected TiffTag createInstance() {
        return new SignedLongTagValue(getTagCode());
    }

    @Override
    protected void copyIdTo(TiffTag tiffTag) {
        ((SignedLongTagValue) tiffTag).values = ArrayCopier.copyIntArray(this.values);
        super.copyIdTo(tiffTag);
    }

    @Override
    protected void writeInline(TiffDataStream tiffDataStream) {
        tiffDataStream.writeInt32s(this.values);
        // With one value the padding works out to 4 - 4 = 0 bytes.
        tiffDataStream.write(new byte[(4 - (this.values.length * 4))]);
    }
}

/*
 * Holds the values of a TIFF SSHORT tag as a short array, two bytes per element. Up to two values
 * fit the 4-byte value field: readValue reads them in place and writeInline writes them with zero
 * padding. Longer arrays are reached through a 32-bit offset when read, and computeSize writes
 * them out of line and returns their byte length. createInstance and copyIdTo together produce a
 * copy of the tag.
 */
package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.common.port.ms.System.SystemArray;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.ArrayCopier;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public final class SignedShortTagValue extends TiffArrayTag {
    /**
     * Signed 16-bit values; null means no value.
     */
    private short[] data;

    public SignedShortTagValue(int intTag) {
        super(intTag);
    }

    public void setData(short[] data) {
        // Stores the given array itself, with no type check, unlike setValue.
        this.data = data;
    }

    @Override
    public SystemArray getBytes() {
        return SystemArray.wrap(this.data);
    }

    @Override
    public long getElementSize2() {
        return 2L;
    }

    @Override
    public int getDataTypeCode() {
        return 8;
    }

    @Override
    public Object getValue() {
        return this.data;
    }

    @Override
    public void setValue(Object value) {
        // Null clears the value; any type other than short[] is rejected.
        if (value != null && !TypeCast.isOfType(value, short[].class)) {
            throw new ArgumentException("Only signed short array is supported.");
        }
        this.data = TypeCast.asType(value, short[].class);
    }

    // Writes the value when it does not fit inline and returns its size in bytes.
    @Override
    public long computeSize(TiffDataStream tiffDataStream) {
        if (tiffDataStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        long size = 0;
        // Two shorts fill the field, so only three or more are written here; four values write 8
        // bytes and return 8, while null or shorter arrays return 0.
        if (this.data != null && this.data.length > 2) {
            tiffDataStream.writeInt16s(this.data);
            size = TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(this.data.length, 9), 10) * 2, 10);
        }
        return size;
    }

    @Override
    protected void readValue(TiffDataStream tiffDataStream, long count) {
        // A count of up to 2 is read from the field itself; a larger count makes the field an
        // offset that is sought to first.
        if (TypeCast.toUInt32(count, 10) <= 2) {
            this.data = tiffDataStream.readInt16s(count);
        } else {
            tiffDataStream.seek(TypeCast.toInt64(Long.valueOf(tiffDataStream.readUInt32()), 10), 0);
            this.data = tiffDataStream.readInt16s(count);
        }
    }

    @Override
    protected TiffTag createInstance() {
        return new SignedShortTagValue(getTagCode());
    }

    @Override
    protected void copyIdTo(TiffTag tiffTag) {
        ((SignedShortTagValue) tiffTag).data = ArrayCopier.copyShorts(this.data);
        super.copyIdTo(tiffTag);
    }

    @Override
    protected void writeInline(TiffDataStream tiffDataStream) {
        tiffDataStream.writeInt16s(this.data);
        // Pads the field to 4 bytes: one value is followed by 2 zero bytes.
        tiffDataStream.write(new byte[(4 - (this.data.length * 2))]);
    }
}

/*
 * Holds the values of a TIFF SBYTE tag as a byte array, one byte per element. Up to four bytes fit
 * the 4-byte value field: readValue reads them in place and writeInline writes them with zero
 * padding. Longer arrays are reached through a 32-bit offset when read, and computeSize writes
 * them out of line and returns their length. createInstance and copyIdTo together produce a copy
 * of the tag.
 */
package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.common.port.ms.System.SystemArray;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.ArrayCopier;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public final class SignedByteTagValue extends TiffArrayTag {
    /**
     * Signed bytes of the value; null means no value.
     */
    private byte[] data;

    public SignedByteTagValue(int intTag) {
        super(intTag);
    }

    @Override
    public SystemArray getBytes() {
        return SystemArray.wrap(this.data);
    }

    @Override
    public long getElementSize2() {
        return 1L;
    }

    @Override
    public int getDataTypeCode() {
        return 6;
    }

    @Override
    public Object getValue() {
        return this.data;
    }

    @Override
    public void setValue(Object value) {
        // Null clears the value; any type other than byte[] is rejected.
        if (value != null && !TypeCast.isOfType(value, byte[].class)) {
            throw new ArgumentException("Only signed byte array is supported.");
        }
        this.data = TypeCast.asType(value, byte[].class);
    }

    // Writes the value when it does not fit inline and returns its size in bytes.
    @Override
    public long computeSize(TiffDataStream tiffDataStream) {
        if (tiffDataStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        long size = 0;
        // Four bytes fit the value field, so only five or more are written here; six bytes write 6
        // and return 6, while null or shorter arrays return 0.
        if (this.data != null && this.data.length > 4) {
            tiffDataStream.writeSBytes(this.data);
            size = TypeCast.toUInt32(this.data.length, 9);
        }
        return size;
    }

    @Override
    protected void readValue(TiffDataStream tiffDataStream, long count) {
        // A count of up to 4 is read from the field itself; a larger count makes the field an
        // offset that is sought to first.
        if (TypeCast.toUInt32(count, 10) <= 4) {
            this.data = tiffDataStream.readSBytes(count);
        } else {
            tiffDataStream.seek(TypeCast.toInt64(Long.valueOf(tiffDataStream.readUInt32()), 10), 0);
            this.data = tiffDataStream.readSBytes(count);
        }
    }

    @Override
    protected TiffTag createInstance() {
        return new SignedByteTagValue(getTagCode());
    }

    @Override
    protected void copyIdTo(TiffTag tiffTag) {
        ((SignedByteTagValue) tiffTag).data = ArrayCopier.copyByteArray(this.data);
        super.copyIdTo(tiffTag);
    }

    @Override
    protected void writeInline(TiffDataStream tiffDataStream) {
        tiffDataStream.writeSBytes(this.data);
        // Pads the field to 4 bytes, e.g. three bytes are followed by one zero byte.
        tiffDataStream.write(new byte[(4 - this.data.length)]);
    }
}

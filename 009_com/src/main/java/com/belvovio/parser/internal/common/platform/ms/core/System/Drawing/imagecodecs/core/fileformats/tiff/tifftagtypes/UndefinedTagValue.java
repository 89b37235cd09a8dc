/*
 * Holds a TIFF UNDEFINED tag as raw bytes, with its count taken from the array length. Unlike the
 * array tags it writes its own value field: writeValue stores the bytes with zero padding when
 * there are at most four, and otherwise stores the offset it is given. computeSize writes only
 * longer arrays out of line, and getElementSize reports their extra space. readValue takes the
 * same inline-or-offset choice when reading.
 */
package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.ArrayCopier;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public final class UndefinedTagValue extends TiffTag {
    /**
     * Raw bytes with no interpretation; null means no value and a count of 0.
     */
    private byte[] data;

    public UndefinedTagValue(int intTag) {
        super(intTag);
    }

    public byte[] getData() {
        // Returns the stored array itself, not a copy.
        return this.data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }

    @Override
    public long getCount() {
        long count = 0;
        if (this.data != null) {
            // The count is the byte length, e.g. 10 bytes give a count of 10; null gives 0.
            count = TypeCast.toUInt32(this.data.length, 9);
        }
        return count;
    }

    @Override
    public int getDataTypeCode() {
        return 7;
    }

    // Values of up to 4 bytes are stored inline and take no extra space.
    @Override
    public long getElementSize() {
        long count = getCount();
        if (TypeCast.toUInt32(count, 10) <= 4) {
            return 0;
        }
        return count;
    }

    @Override
    public Object getValue() {
        return this.data;
    }

    @Override
    public void setValue(Object value) {
        // Null clears the value; any type other than byte[] is rejected.
        if (value != null && !TypeCast.isOfType(value, byte[].class)) {
            throw new ArgumentException("Only byte array is supported.");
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
        // Uses the same 4-byte threshold as writeValue, so bytes written here are exactly those
        // written as an offset there; seven bytes write 7 and return 7.
        if (this.data != null && this.data.length > 4) {
            tiffDataStream.write(this.data);
            size = TypeCast.toUInt32(this.data.length, 9);
        }
        return size;
    }

    @Override
    protected void readValue(TiffDataStream tiffDataStream, long count) {
        // A count of up to 4 is read straight into a new array of that length; a larger count
        // follows the offset held in the field.
        if (TypeCast.toUInt32(count, 10) <= 4) {
            this.data = new byte[((int) TypeCast.toUInt32(count, 10))];
            tiffDataStream.read(this.data);
            return;
        }
        tiffDataStream.seek(TypeCast.toInt64(Long.valueOf(tiffDataStream.readUInt32()), 10), 0);
        this.data = tiffDataStream.readBytes(count);
    }

    @Override
    protected void writeValue(TiffDataStream tiffDataStream, long offset) {
        // More than four bytes means the data lies elsewhere, so only the offset goes into the
        // field.
        if (TypeCast.toUInt32(getCount(), 10) > 4) {
            tiffDataStream.writeUInt32(offset);
        } else if (this.data != null) {
            tiffDataStream.write(this.data);
            // Pads to 4 bytes, e.g. three data bytes are followed by one zero byte.
            tiffDataStream.write(new byte[(4 - this.data.length)]);
        } else {
            // With no data the field is filled with 4 zero bytes.
            tiffDataStream.write(new byte[4]);
        }
    }

    @Override
    protected TiffTag createInstance() {
        return new UndefinedTagValue(getTagCode());
    }

    @Override
    protected void copyIdTo(TiffTag tiffTag) {
        ((UndefinedTagValue) tiffTag).data = ArrayCopier.copyBytes(this.data);
        super.copyIdTo(tiffTag);
    }
}

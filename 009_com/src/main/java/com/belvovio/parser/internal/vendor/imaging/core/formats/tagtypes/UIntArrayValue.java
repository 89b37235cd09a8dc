/*
 * Holds a tag's uint array, kept in a long[] and counted at four bytes per element, with type code
 * 4. It follows the same split as the float variant. One value is read inline with readUIntsInline
 * and padded by writeInlineData, while two or more go through readUInts and writeTo. getUInts and
 * setUInts expose the stored array itself, with no checks.
 */
package com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes;

import com.belvovio.parser.internal.drawing2.ArrayCloner;
import com.belvovio.parser.internal.external.library.imaging.core.conversion.NumericConverter;
import com.belvovio.parser.internal.external.library.imaging.core.io.TiffStream;
import com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.external.library.imaging.system.exceptions.ArgumentException;
import com.belvovio.parser.internal.external.library.imaging.system.exceptions.ArgumentNullException;

public final class UIntArrayValue extends ArrayValue {
    private long[] uints;

    public long[] getUInts() {
        return this.uints;
    }

    public void setUInts(long[] value) {
        this.uints = value;
    }

    public UIntArrayValue(int tagId) {
        super(tagId);
    }

    @Override
    public SystemArray getData() {
        return SystemArray.wrap(this.uints);
    }

    @Override
    public long getElementSize() {
        return (long) 4;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public Object getValue() {
        return this.uints;
    }

    @Override
    public void setValue(Object value) {
        // Only a long[] is accepted, even though each element counts as four bytes; null clears
        // the value.
        if (value != null && !NumericConverter.isInstance(value, long[].class))
            throw new ArgumentException("Only uint array is supported.");

        this.uints = NumericConverter.cast(value, long[].class);
    }

    @Override
    public long writeTo(TiffStream dataStream) {
        long num = 0;
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        // Matches getOffset, which becomes nonzero above four bytes. For example, three values
        // write their data and return 12, while a single value writes nothing and returns 0.
        if (this.uints != null && this.uints.length > 1) {
            dataStream.write(this.uints);
            num = NumericConverter.convert(NumericConverter.convert(NumericConverter.convert(this.uints.length, 9), 10) * 4L, 10);
        }
        return num;
    }

    @Override
    protected void readData(TiffStream dataStream, long length) {
        if (NumericConverter.convert(Long.valueOf(length), 10) == 1L) {
            this.uints = dataStream.readUIntsInline(1);
        } else {
            dataStream.writeValue(NumericConverter.convertFrom(Long.valueOf(dataStream.getPosition()), 10), 0);
            this.uints = dataStream.readUInts(length);
        }
    }

    @Override
    protected TiffTag newInstance() {
        return new UIntArrayValue(getTagId());
    }

    @Override
    protected void copyInto(TiffTag item) {
        ((UIntArrayValue) item).uints = ArrayCloner.cloneLongArray(this.uints);
        super.copyInto(item);
    }

    @Override
    protected void writeInlineData(TiffStream dataStream) {
        dataStream.write(this.uints);
        // One value needs no padding and an empty array gets four zero bytes; two or more values
        // are handled by writeTo instead.
        dataStream.write(new byte[4 - this.uints.length * 4]);
    }
}

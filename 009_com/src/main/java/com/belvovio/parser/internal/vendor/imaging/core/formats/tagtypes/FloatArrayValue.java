/*
 * Holds a tag's float array, with element size 4 and type code 11. A single float fills the
 * four-byte field exactly, so it is read with readFloatsInline and written by writeInlineData. Two
 * or more floats are read through readFloats and emitted by writeTo, which reports the byte count.
 */
package com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes;

import com.belvovio.parser.internal.drawing2.ArrayCloner;
import com.belvovio.parser.internal.external.library.imaging.core.conversion.NumericConverter;
import com.belvovio.parser.internal.external.library.imaging.core.io.TiffStream;
import com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.external.library.imaging.system.exceptions.ArgumentException;
import com.belvovio.parser.internal.external.library.imaging.system.exceptions.ArgumentNullException;

public final class FloatArrayValue extends ArrayValue {
    private float[] floats;

    public FloatArrayValue(int tagId) {
        super(tagId);
    }

    @Override
    public long getElementSize() {
        return 4L;
    }

    @Override
    public SystemArray getData() {
        return SystemArray.wrap(this.floats);
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public Object getValue() {
        return this.floats;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !NumericConverter.isInstance(value, float[].class))
            throw new ArgumentException("Only float array is supported.");

        this.floats = NumericConverter.cast(value, float[].class);
    }

    @Override
    public long writeTo(TiffStream dataStream) {
        long num = 0;
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        // Two floats make eight bytes, past the four-byte limit that getOffset uses, so this
        // matches it. For example, three floats write 12 bytes and return 12, while one float
        // writes nothing and returns 0.
        if (this.floats != null && this.floats.length > 1) {
            dataStream.write(this.floats);
            num = NumericConverter.convert(NumericConverter.convert(NumericConverter.convert(this.floats.length, 9), 10) * 4L, 10);
        }
        return num;
    }

    @Override
    protected void readData(TiffStream dataStream, long length) {
        // Only a count of exactly one takes the inline path; a count of zero goes through the
        // out-of-line branch with readFloats(0).
        if (NumericConverter.convert(Long.valueOf(length), 10) == 1L) {
            this.floats = dataStream.readFloatsInline(1);
        } else {
            dataStream.writeValue(NumericConverter.convertFrom(Long.valueOf(dataStream.getPosition()), 10), 0);
            this.floats = dataStream.readFloats(length);
        }
    }

    @Override
    protected TiffTag newInstance() {
        return new FloatArrayValue(getTagId());
    }

    @Override
    protected void copyInto(TiffTag item) {
        ((FloatArrayValue) item).floats = ArrayCloner.cloneFloatArray(this.floats);
        super.copyInto(item);
    }

    @Override
    protected void writeInlineData(TiffStream dataStream) {
        dataStream.write(this.floats);
        // The padding is 4 minus four bytes per float: zero for one float and four for an empty
        // array. More than one float would give a negative size, so this relies on getOffset being
        // zero.
        dataStream.write(new byte[4 - this.floats.length * 4]);
    }
}

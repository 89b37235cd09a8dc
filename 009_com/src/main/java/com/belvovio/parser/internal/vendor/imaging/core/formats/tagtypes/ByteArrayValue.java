/*
 * Holds a tag's raw byte array, with element size 1 and type code 1. Up to four bytes live inline:
 * readData fills an array of exactly that length, and writeInlineData pads it to four bytes.
 * Longer arrays are read through readBytes and emitted by writeTo, which returns how many bytes it
 * wrote.
 */
package com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes;

import com.belvovio.parser.internal.drawing2.ArrayCloner;
import com.belvovio.parser.internal.external.library.imaging.core.conversion.NumericConverter;
import com.belvovio.parser.internal.external.library.imaging.core.io.TiffStream;
import com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.external.library.imaging.system.exceptions.ArgumentException;
import com.belvovio.parser.internal.external.library.imaging.system.exceptions.ArgumentNullException;

public final class ByteArrayValue extends ArrayValue {
    private byte[] bytes;

    public ByteArrayValue(int tagId) {
        super(tagId);
    }

    /**
     * Keeps the given array reference itself, so later changes the caller makes to it show up in
     * this tag.
     */
    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public SystemArray getData() {
        return SystemArray.wrap(this.bytes);
    }

    @Override
    public long getElementSize() {
        return 1L;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public Object getValue() {
        return this.bytes;
    }

    @Override
    public void setValue(Object value) {
        // Null is accepted and clears the value; any other object that is not a byte[] is
        // rejected.
        if (value != null && !NumericConverter.isInstance(value, byte[].class))
            throw new ArgumentException("Only byte array is supported.");

        this.bytes = NumericConverter.cast(value, byte[].class);
    }

    @Override
    public long writeTo(TiffStream dataStream) {
        long num = 0;
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        // Mirrors getOffset: arrays of five or more bytes go out of line. For example, six bytes
        // are written and 6 is returned, while four bytes write nothing and return 0.
        if (this.bytes != null && this.bytes.length > 4) {
            dataStream.write(this.bytes);
            num = NumericConverter.convert((this.bytes.length), 9);
        }
        return num;
    }

    @Override
    protected void readData(TiffStream dataStream, long length) {
        if (NumericConverter.convert(length, 10) <= 4L) {
            this.bytes = new byte[(int) NumericConverter.convert(length, 10)];
            dataStream.read(this.bytes);
        } else {
            dataStream.writeValue(NumericConverter.convertFrom(Long.valueOf(dataStream.getPosition()), 10), 0);
            this.bytes = dataStream.readBytes(length);
        }
    }

    @Override
    protected TiffTag newInstance() {
        return new ByteArrayValue(getTagId());
    }

    @Override
    protected void copyInto(TiffTag item) {
        ((ByteArrayValue) item).bytes = ArrayCloner.cloneByteArray(this.bytes);
        super.copyInto(item);
    }

    @Override
    protected void writeInlineData(TiffStream dataStream) {
        dataStream.write(this.bytes);
        // Pads to a four-byte field; for example, three bytes get one zero. This requires at most
        // four bytes, which holds when getOffset is zero.
        dataStream.write(new byte[4 - this.bytes.length]);
    }
}

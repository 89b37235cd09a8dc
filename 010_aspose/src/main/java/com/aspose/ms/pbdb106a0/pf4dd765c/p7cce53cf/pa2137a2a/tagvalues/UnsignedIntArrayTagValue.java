/*
 * Holds an unsigned 32-bit integer array tag value, kept in a long[] with 4-byte elements, so one
 * value fits inline in the entry field and two or more are stored at an offset. readData splits on
 * length 1, and readValues writes the values to the data stream only when there is more than one.
 * writeOutOfLine writes the inline value with padding, and copyTo gives the copy the array
 * returned by cloneArray.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public final class UnsignedIntArrayTagValue extends ArrayTagValue {
    private long[] value;

    public long[] getTypedValue() {
        return value;
    }

    public void setValue(long[] value) {
        this.value = value;
    }

    @Override
    public ArrayUtil2 getArrayValue() {
        return ArrayUtil2.of(value);
    }

    @Override
    public long getElementSize() {
        return 4L;
    }


    @Override
    public int getType() {
        return 4;
    }


    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        if (value != null) {
            if (!ValueConverter.isInstanceOf(value, long[].class)) {
                throw new ArgumentException("Only uint array is supported.");
            }
        }

        this.value = ValueConverter.cast(value, long[].class);
    }

    public UnsignedIntArrayTagValue(int tagId) {
        super(tagId);
    }

    @Override
    public void readValues(BinaryStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        // One value gives a data length of 4, which is not above 4, so writeData writes it inline
        // and it is skipped here.
        if (value != null && ArrayUtil2.of(value).length() > 1) {
            dataStream.writeLongs(value);
        }
    }

    // A single value is stored inline, more are stored at an offset.
    @Override
    protected void readData(BinaryStream stream, long length) {
        if ((length & 0xffffffffL) == 1L) {
            value = stream.readInlineLongs(1);
        } else {
            stream.seek((stream.readLong() & 0xffffffffL), 0);
            // Any length other than 1, including 0, takes the entry as an unsigned offset and
            // reads length values from there.
            value = stream.readLongs(length);
        }
    }


    @Override
    protected TiffTagValue createInstance() {
        return new UnsignedIntArrayTagValue(getTagId());
    }

    @Override
    protected void copyTo(TiffTagValue dest) {
        ((UnsignedIntArrayTagValue)dest).value = ArrayAllocator.cloneArray(this.value);
        super.copyTo(dest);
    }

    @Override
    protected void writeOutOfLine(BinaryStream stream) {
        stream.writeLongs(value);
        // Padding is 4 minus 4 bytes per value: 0 for one value and 4 zero bytes for an empty
        // array.
        stream.writeBytes(new byte[4 - ArrayUtil2.of(value).length() * 4]);
    }
}

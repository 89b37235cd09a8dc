/*
 * Holds an unsigned byte array tag value with 1-byte elements; ArrayTagValue decides from its
 * length whether the bytes sit inline in the 4-byte entry or at an offset. readData mirrors that
 * split, readValues writes the bytes to the data stream only when there are more than 4, and
 * copyTo gives the copy the array returned by cloneArray.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public final class ByteArrayTagValue extends ArrayTagValue {
    private byte[] value;
    public byte[] getTypedValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    @Override
    public ArrayUtil2 getArrayValue() {
        return ArrayUtil2.of(value);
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
        return value;
    }
    @Override
    public void setValue(Object value) {
        if (value != null) {
            if (!ValueConverter.isInstanceOf(value, byte[].class)) {
                throw new ArgumentException("Only byte array is supported.");
            }
        }

        this.value = ValueConverter.cast(value, byte[].class);
    }

    public ByteArrayTagValue(int tagId) {
        super(tagId);
    }

    @Override
    public void readValues(BinaryStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        if (value != null) {
            // Arrays of up to 4 bytes go inline through writeData and writeOutOfLine, matching the
            // zero that getDataLength gives for them.
            if (ArrayUtil2.of(value).length() > 4) {
                dataStream.writeBytes(value);
            }
        }
    }

    @Override
    protected void readData(BinaryStream stream, long length) {
        if ((length & 0xffffffffL) <= 4L) {
            // Inline case: exactly length bytes are read from the entry field, e.g. 2 bytes for
            // length 2.
            value = new byte[(int)(length & 0xffffffffL)];
            stream.readBuffer(value);
        } else {
            // Longer values: the entry holds a 32-bit offset, read as unsigned, and the bytes are
            // read from there.
            stream.seek((stream.readLong() & 0xffffffffL), 0);
            value = stream.readBytes(length);
        }
    }

    @Override
    protected TiffTagValue createInstance() {
        return new ByteArrayTagValue(getTagId());
    }

    @Override
    protected void copyTo(TiffTagValue dest) {
        ((ByteArrayTagValue)dest).value = ArrayAllocator.cloneArray(this.value);
        super.copyTo(dest);
    }

    @Override
    protected void writeOutOfLine(BinaryStream stream) {
        stream.writeBytes(value);
        // Pads the inline field to 4 bytes, so 1 byte gets 3 zero bytes; writeData reaches this
        // only after getDataLength is zero, meaning at most 4 bytes, so the padding size is not
        // negative there.
        stream.writeBytes(new byte[4 - ArrayUtil2.of(value).length()]);
    }
}

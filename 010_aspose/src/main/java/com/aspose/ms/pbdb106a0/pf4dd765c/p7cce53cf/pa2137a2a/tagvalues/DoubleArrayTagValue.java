/*
 * Holds a double array tag value with 8-byte elements, which cannot fit the 4-byte entry field
 * when non-empty, so readData always follows an offset and inline writing is refused. readData
 * seeks to the offset stored in the entry and reads length doubles. readValues writes the doubles
 * to the data stream, substituting a single 0 when the array is null or empty, and copyTo gives
 * the copy the array returned by cloneArray.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public final class DoubleArrayTagValue extends ArrayTagValue {
    private double[] value;
    public double[] getTypedValue() {
        return value;
    }

    public void setValue(double[] value) {
        this.value = value;
    }

    @Override
    public ArrayUtil2 getArrayValue() {
        return ArrayUtil2.of(value);
    }

    @Override
    public int getType() {
        return 12;
    }

    @Override
    public long getElementSize() {
        return 8L;
    }


    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        if (value != null) {
            if (!ValueConverter.isInstanceOf(value, double[].class)) {
                throw new ArgumentException("Only double array is supported.");
            }
        }

        this.value = ValueConverter.cast(value, double[].class);
    }

    public DoubleArrayTagValue(int tagId) {
        super(tagId);
    }

    @Override
    public void readValues(BinaryStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        double[] doubles = this.value;

        // A null or empty array still writes one 0.0 value, 8 bytes, so this method never writes
        // zero elements.
        if (this.value == null || ArrayUtil2.of(this.value).length() == 0)
        {
            doubles = new double[] { 0 };
        }

        dataStream.writeDoubles(doubles);
    }

    @Override
    protected void readData(BinaryStream stream, long length) {
        // No inline branch: the entry field is taken as an unsigned 32-bit offset whatever the
        // length.
        stream.seek((stream.readLong() & 0xffffffffL), 0);
        value = stream.readDoubles(length);
    }

    @Override
    protected TiffTagValue createInstance() {
        return new DoubleArrayTagValue(getTagId());
    }

    @Override
    protected void copyTo(TiffTagValue dest) {
        ((DoubleArrayTagValue)dest).value = ArrayAllocator.cloneArray(this.value);
        super.copyTo(dest);
    }


    @Override
    protected void writeOutOfLine(BinaryStream stream) {
        // With 8-byte elements, writeData gets here only when getDataLength is 0, which needs a
        // count of 0, for example an empty array.
        throw new NotSupportedException("The tag value cannot fit 4 bytes.");
    }
}

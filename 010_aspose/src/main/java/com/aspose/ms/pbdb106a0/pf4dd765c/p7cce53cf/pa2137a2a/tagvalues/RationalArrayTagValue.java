/*
 * Holds an array of LongFraction rational values with 8-byte elements, which cannot fit the 4-byte
 * entry field, so readData always goes through an offset and inline writing throws
 * NotSupportedException. readData seeks to the offset in the entry and reads length pairs.
 * readValues writes the pairs to the data stream, using one default LongFraction when the array is
 * null or empty. copyTo gives the copy a new array holding the same element references.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues;

import com.aspose.ms.pbdb106a0.pf4dd765c.converters.LongFraction;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public final class RationalArrayTagValue extends ArrayTagValue {
    private LongFraction[] value;

    public LongFraction[] getTypedValue() {
        return value;
    }

    public void setValue(LongFraction[] value) {
        this.value = value;
    }

    @Override
    public long getElementSize() {
        return 8L;
    }

    @Override
    public ArrayUtil2 getArrayValue() {
        return ArrayUtil2.of(value);
    }

    @Override
    public int getType() {
        return 5;
    }


    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        if (value != null) {
            if (!ValueConverter.isInstanceOf(value, LongFraction[].class)) {
                throw new ArgumentException("Only TiffRational array is supported.");
            }
        }

        this.value = ValueConverter.cast(value, LongFraction[].class);
    }

    public RationalArrayTagValue(int tagId) {
        super(tagId);
    }

    @Override
    public void readValues(BinaryStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        LongFraction[] longFractions = this.value;

        if (this.value == null || ArrayUtil2.of(this.value).length() == 0)
        {
            // A null or empty value still writes one default pair of 8 bytes, so this method never
            // writes zero elements.
            longFractions = new LongFraction[] { new LongFraction() };
        }

        dataStream.writeLongPairs(longFractions);
    }

    @Override
    protected void readData(BinaryStream stream, long length) {
        // The entry field is read as an unsigned 32-bit offset regardless of length.
        stream.seek((stream.readLong() & 0xffffffffL), 0);
        value = stream.readLongPairs(length);
    }

    @Override
    protected TiffTagValue createInstance() {
        return new RationalArrayTagValue(getTagId());
    }

    @Override
    protected void copyTo(TiffTagValue dest) {
        ((RationalArrayTagValue)dest).value = copyArray(this.value);
        super.copyTo(dest);
    }

    @Override
    protected void writeOutOfLine(BinaryStream stream) {
        // As with doubles, writeData routes here only on a zero data length, for example an empty
        // array.
        throw new NotSupportedException("The tag value cannot fit 4 bytes.");
    }


    /**
     * Copies the array slot by slot; the LongFraction objects themselves are shared rather than
     * duplicated, and a null source returns null.
     */
    private static LongFraction[] copyArray(LongFraction[] source) {
        LongFraction[] result = null;
        if (source != null) {
            result = new LongFraction[ArrayUtil2.of(source).length()];
            for (int i = 0; i < ArrayUtil2.of(source).length(); i++) {
                result[i] = source[i];
            }
        }

        return result;
    }
}

/*
 * Holds a tag's double array, with element size 8 and type code 12. Even one element exceeds four
 * bytes, so getOffset is nonzero for any non-empty array. Values are therefore read out of line,
 * and writeTo always writes data, while writeInlineData throws instead of writing.
 */
package com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes;

import com.belvovio.parser.internal.drawing2.ArrayCloner;
import com.belvovio.parser.internal.external.library.imaging.core.conversion.NumericConverter;
import com.belvovio.parser.internal.external.library.imaging.core.io.TiffStream;
import com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.external.library.imaging.system.exceptions.ArgumentException;
import com.belvovio.parser.internal.external.library.imaging.system.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.external.library.imaging.system.exceptions.NotImplementedException;

public final class DoubleArrayValue extends ArrayValue {
    private double[] doubles;

    public DoubleArrayValue(int tagId) {
        super(tagId);
    }

    @Override
    public SystemArray getData() {
        return SystemArray.wrap(this.doubles);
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
        return this.doubles;
    }

    @Override
    public void setValue(Object value) {
        // Null clears the value; any other object that is not a double[] is rejected.
        if (value != null && !NumericConverter.isInstance(value, double[].class))
            throw new ArgumentException("Only double array is supported.");

        this.doubles = NumericConverter.cast(value, double[].class);
    }

    @Override
    public long writeTo(TiffStream dataStream) {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        double[] data = this.doubles;
        // A null or empty array is written as a single 0.0, so at least eight bytes are always
        // emitted.
        if (this.doubles == null || this.doubles.length == 0) data = new double[]{0.0};

        dataStream.write(data);

        // Byte count of what was written. For example, three doubles give 24, and an empty array
        // gives 8 for the substituted 0.0.
        return NumericConverter.convert(NumericConverter.convert(NumericConverter.convert(data.length, 9), 10) * 8L, 10);
    }

    @Override
    protected void readData(TiffStream dataStream, long length) {
        // Unlike the byte and float variants there is no inline branch; length elements are always
        // read through readDoubles.
        dataStream.writeValue(NumericConverter.convertFrom(Long.valueOf(dataStream.getPosition()), 10), 0);
        this.doubles = dataStream.readDoubles(length);
    }

    @Override
    protected TiffTag newInstance() {
        return new DoubleArrayValue(getTagId());
    }

    @Override
    protected void copyInto(TiffTag item) {
        ((DoubleArrayValue) item).doubles = ArrayCloner.cloneDoubleArray(this.doubles);
        super.copyInto(item);
    }

    @Override
    protected void writeInlineData(TiffStream dataStream) {
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }
}

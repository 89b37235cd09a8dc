/*
 * Holds an array of doubles as a field value whose elements are always written to and read from
 * the extra-data area of a BinaryArrayStream. writeExtraData writes the elements and returns the
 * byte count at 8 bytes per element. readData always reads a 64-bit offset first and seeks to it
 * before reading the requested count. createInstance and copyTo together let a copy carry the same
 * tag id and a copied array.
 */
package com.aspose.email.internal.fieldvalues;

import com.aspose.email.internal.arrayutil.ArrayCopier;
import com.aspose.email.internal.binaryio.BinaryArrayStream;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.fields.FieldValue;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

public final class DoubleArrayValue extends ArrayFieldValue {
    private double[] doubles;

    public DoubleArrayValue(int pT) {
        super(pT);
    }

    @Override
    public Array getValues() {
        return Array.boxing(this.doubles);
    }

    @Override
    public int getTypeCode() {

        return 12;
    }

    @Override
    public long getElementSize() {
        return 8;
    }

    @Override
    public Object getRawValue() {
        return this.doubles;
    }

    @Override
    public void setRawValue(Object value) {
        // Null is allowed and clears the array; anything that is not a double[] throws
        // ArgumentException.
        if (value != null && !Converter2.isInstanceOf(value, double[].class)) {
            throw new ArgumentException(MessageDecoder.decode(""));
        }
        this.doubles = Converter2.castTo(value, double[].class);
    }

    @Override
    public long writeExtraData(BinaryArrayStream binaryStream) {
        if (binaryStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(""));
        }

        double[] values = this.doubles;
        // A null or empty array is still written as one 0.0 element, so the extra data is never
        // empty; null therefore writes 8 bytes and returns 8.
        if (this.doubles == null || this.doubles.length == 0) {
            values = new double[] { 0d };
        }

        binaryStream.writeDoubles(values);

        // The result is the element count times 8: three doubles give 24.
        long arraySize = Converter2.castToInt64(Converter2.castToInt64(Converter2.castToInt64(values.length, 9), 10) *
                8, 10);
        return arraySize;
    }

    @Override
    protected void readData(BinaryArrayStream binaryStream, long length) {
        // No inline case exists here: the current position always holds a 64-bit offset, and
        // length is passed to readDoubles as the element count.
        binaryStream.seek(
                Converter2.castToUInt32(Long.valueOf(binaryStream.readInt64()), 10), 0);
        this.doubles = binaryStream.readDoubles(length);
    }

    @Override
    protected FieldValue createInstance() {
        return new DoubleArrayValue(this.getTagId());
    }

    @Override
    protected void copyTo(FieldValue target) {
        ((DoubleArrayValue) target).doubles = ArrayCopier.copyOf(this.doubles);

        super.copyTo(target);
    }

    @Override
    protected void writeInlineData(BinaryArrayStream binaryStream) {
        throw new NotImplementedException(MessageDecoder.decode(""));
    }
}

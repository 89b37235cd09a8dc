package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues;

import com.aspose.ms.pbdb106a0.pf4dd765c.converters.IntFraction;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Represents the tag values of the TiffSRational array type.
 
*/
public final class SignedRationalArray extends ArrayTagValue {

    private IntFraction[] __values;

    /**
     * Constructor.
     *
     * @param tag The tag ID.
     
*/
    public SignedRationalArray(int tag) {
        super(tag);
    }

    /**
     * Gets the underlying values contained in the current tag value.
     
*/
    public IntFraction[] getValues() {
        return this.__values;
    }

    /**
     * Sets the underlying values contained in the current tag value.
     
*/
    public void setValues(IntFraction[] value) {
        this.__values = value;
    }

    /**
     * Gets the array.
     
*/
    @Override
    public ArrayUtil2 getArrayValue() {
        return ArrayUtil2.fromArray(this.__values);
    }

    /**
     * TiffSRational is 8 bytes.
     
*/
    @Override
    public long getElementSize() {
        return 8;
    }

    /**
     * Represents TiffSRational (primitive type signed TiffSRational).
     
*/
    @Override
    public int getType() {
        return 10;
    }

    /**
     * Gets the value associated with the current tag.
     
*/
    @Override
    public Object getValue() {
        return this.__values;
    }

    /**
     * Sets the value associated with the current tag.
     *
     * @param value Value to set. Must be an array of <see cref="IntFraction" /> instances.
     
*/
    @Override
    public void setValue(Object value) {
        {
            if (value == null || ValueConverter.isInstanceOf(value, IntFraction[].class)) {
                this.__values = ValueConverter.cast(value, IntFraction[].class);
            } else {
                throw new ArgumentException("Only TiffSRational array is supported.");
            }
        }
    }

    /**
     * Writes any external values to the binary stream.
     *
     * @param dataStream Binary stream to write any external value to.
     
*/
    @Override
    public void readValues(BinaryStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException3("dataStream");
        }
        IntFraction[] vals = this.__values;
        if ((this.__values == null) || (ArrayUtil2.fromArray(this.__values).getLength() == 0)) {
            vals = new IntFraction[]{new IntFraction()};
        }
        dataStream.writeIntFractions(vals);
    }

    @Override
    protected void readData(BinaryStream dataStream, long dataLength) {
        dataStream.seek((dataStream.readLong() & 0xFFFFFFFFL), 0);
        IntFraction[] values = dataStream.readIntPairs(dataLength);
        this.__values = values;
    }

    @Override
    protected TiffTagValue createInstance() {
        return new SignedRationalArray(this.getTagId());
    }

    @Override
    protected void copyTo(TiffTagValue target) {
        SignedRationalArray rationals = (SignedRationalArray) target;
        rationals.__values = SignedRationalArray.copyArray(this.__values);
        super.copyTo(target);
    }

    @Override
    protected void writeOutOfLine(BinaryStream stream) {
        throw new NotSupportedException2("The tag value cannot fit 4 bytes.");
    }

    private static IntFraction[] copyArray(IntFraction[] array) {
        IntFraction[] arrayCopy = null;
        if (array != null) {
            arrayCopy = new IntFraction[ArrayUtil2.fromArray(array).getLength()];
            for (int i = 0; i < ArrayUtil2.fromArray(array).getLength(); i++) {
                arrayCopy[i] = array[i];
            }
        }
        return arrayCopy;
    }
}

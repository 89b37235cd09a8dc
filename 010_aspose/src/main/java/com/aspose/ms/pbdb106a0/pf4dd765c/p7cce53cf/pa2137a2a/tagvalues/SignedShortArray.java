package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Represents the tag values of the short array type.
 
*/
public final class SignedShortArray extends ArrayTagValue {

    private short[] __values;

    /**
     * Constructor.
     *
     * @param tag The tag ID.
     
*/
    public SignedShortArray(int tag) {
        super(tag);
    }

    /**
     * Gets the underlying values contained in the current tag value.
     
*/
    public short[] getValues() {
        return this.__values;
    }

    /**
     * Sets the underlying values contained in the current tag value.
     
*/
    public void setValues(short[] value) {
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
     * Short is 2 bytes.
     
*/
    @Override
    public long getElementSize() {
        return 2;
    }

    /**
     * Represents signed short (primitive type signed short).
     
*/
    @Override
    public int getType() {
        return 8;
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
     * @param value Value to set. Must be an array of short.
     
*/
    @Override
    public void setValue(Object value) {
        {
            if (value == null || ValueConverter.isInstanceOf(value, short[].class)) {
                this.__values = ValueConverter.cast(value, short[].class);
            } else {
                throw new ArgumentException("Only signed short array is supported.");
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
        if (this.__values != null && ArrayUtil2.fromArray(this.__values).getLength() > 2) {
                dataStream.writeShorts(this.__values);
        }
    }

    @Override
    protected void readData(BinaryStream dataStream, long dataLength) {
        if ((dataLength & 0xFFFFFFFFL) <= 2) {
            this.__values = dataStream.readShorts(dataLength);
        } else {
            dataStream.seek((dataStream.readLong() & 0xFFFFFFFFL), 0);
            this.__values = dataStream.readShorts(dataLength);
        }
    }

    @Override
    protected TiffTagValue createInstance() {
        return new SignedShortArray(this.getTagId());
    }

    @Override
    protected void copyTo(TiffTagValue target) {
        SignedShortArray shorts = (SignedShortArray) target;
        shorts.__values = ArrayAllocator.copyShorts(this.__values);
        super.copyTo(target);
    }

    @Override
    protected void writeOutOfLine(BinaryStream stream) {
        stream.writeShorts(this.__values);
        stream.writeBytes(new byte[4 - (ArrayUtil2.fromArray(this.__values).getLength() * 2)]);
    }
}

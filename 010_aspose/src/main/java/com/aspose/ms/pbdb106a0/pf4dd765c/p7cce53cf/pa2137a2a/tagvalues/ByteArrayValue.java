package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Byte array tag values.
 
*/
public final class ByteArrayValue extends TiffTagValue {

    private byte[] __data;

    /**
     * Constructor.
     *
     * @param tag The tag ID.
     
*/
    public ByteArrayValue(int tag) {
        super(tag);
    }

    /**
     * The data contained in the tag.
     
*/
    public byte[] getData() {
        return this.__data;
    }

    /**
     * Sets the byte array value.
     
*/
    public void setData(byte[] value) {
        this.__data = value;
    }

    /**
     * Element count.
     
*/
    @Override
    public long getCount() {
        long result = 0;
        if (this.__data != null) {
            result = ArrayUtil2.fromArray(this.__data).getLength();
        }
        return result;
    }

    /**
     * Gets the value type.
     
*/
    @Override
    public int getType() {
        return 7;
    }

    /**
     * Byte array data length.
     
*/
    @Override
    public long getDataLength() {
        long count = this.getCount();
        if ((count & 0xFFFFFFFFL) <= 4) {
            count = 0;
        }
        return count;
    }

    /**
     * Gets the value associated with the current tag.
     
*/
    @Override
    public Object getValue() {
        return this.__data;
    }

    /**
     * Sets the value associated with the current tag.
     *
     * @param value Byte array value to set.
     
*/
    @Override
    public void setValue(Object value) {
        {
            if (value == null || ValueConverter.isInstanceOf(value, byte[].class)) {
                this.__data = ValueConverter.cast(value, byte[].class);
            } else {
                throw new ArgumentException("Only byte array is supported.");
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
        if (this.__data != null && ArrayUtil2.fromArray(this.__data).getLength() > 4) {
            dataStream.writeBytes(this.__data);
        }
    }

    @Override
    protected void readData(BinaryStream dataStream, long dataLength) {
        if ((dataLength & 0xFFFFFFFFL) <= 4) {
            this.__data = new byte[(int) (dataLength & 0xFFFFFFFFL)];
            dataStream.read(this.__data);
        } else {
            dataStream.seek((dataStream.readLong() & 0xFFFFFFFFL), 0);
            byte[] data = dataStream.readBytes(dataLength);
            this.__data = data;
        }
    }

    @Override
    protected void writeData(BinaryStream stream, long offset) {
        if ((this.getCount() & 0xFFFFFFFFL) > 4) {
            stream.writeLong(offset);
        } else if (this.__data != null) {
            stream.writeBytes(this.__data);
            stream.writeBytes(new byte[4 - ArrayUtil2.fromArray(this.__data).getLength()]);
        } else {
            stream.writeBytes(new byte[4]);
        }
    }

    @Override
    protected TiffTagValue createInstance() {
        return new ByteArrayValue(this.getTagId());
    }

    @Override
    protected void copyTo(TiffTagValue target) {
        ByteArrayValue byteArray = (ByteArrayValue) target;
        byteArray.__data = ArrayAllocator.copyBytes(this.__data);
        super.copyTo(target);
    }
}

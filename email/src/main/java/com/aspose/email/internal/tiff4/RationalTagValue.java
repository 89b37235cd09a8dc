package com.aspose.email.internal.tiff4;

import com.aspose.email.internal.enums.TiffDataType;
import com.aspose.email.internal.tiff2.ChannelCoefficient;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiffio.ByteSource;
import com.aspose.email.internal.tiffio.TiffStreamWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

/**
 * Tag value holding rationals of 8 bytes each. Even one element exceeds the 4-byte entry field, so
 * the data always lives in the data area.
 */
public final class RationalTagValue extends ArrayTagValue {
    public RationalTagValue(int tag) {
        super(tag & 0xFFFF);
    }
    
    private ChannelCoefficient[] rationals;
    
    /**
     Gets the current collection of rational values.
    
     @return Current collection of rational values.
    */
    public final ChannelCoefficient[] getRationals() {
        // Returns the internal array itself, not a copy.
        return rationals;
    }
    
    /**
     Sets the current collection of rational values.
    
     @param value The collection of rational values.
    */
    public final void setRationals(ChannelCoefficient[] value) {
        rationals = value;
    }
    
    /**
     Gets the array of a TIFF tag value.
    
     @return The component array of a TIFF tag value.
    */
    @Override
    public Array getArray() {
        return Array.boxing(rationals);
    }
    
    /**
     Gets the element type byte size.
    
     @return The element type byte size.
    */
    @Override
    public long getElementSize() {
        return 8L;
    }
    
    /**
     Gets the value data type of a TIFF tag.
    
     @return The value data type of a TIFF tag.
    */
    @Override
    public int getDataType() {
        // TIFF type code 5, RATIONAL.
        return TiffDataType.Rational;
    }
    
    /**
     Gets a reference of a value object.
    
     @return A reference of an underlying value object.
    */
    @Override
    public Object getValue() {
        return rationals;
    }
    
    /**
     Sets a reference of a value object.
    
     @param value A reference of an underlying value object.
    */
    @Override
    public void setValue(Object value) {
        if (value != null && !TypeCaster.isInstanceOf(value, ChannelCoefficient[].class)) {
            throw new ArgumentException("Only TiffRational array is supported.");
        }
        
        rationals = TypeCaster.castAs(value, ChannelCoefficient[].class);
    }
    
    /**
     Calculates the required stream size to save tag data in a TIFF stream.
    
     @param dataStream The output stream to save data.
     @return Returns required overall data size in bytes.
    */
    @Override
    public long calcWriteSize(TiffStreamWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        
        ChannelCoefficient[] data = rationals;
        // A null or empty array still writes one default ChannelCoefficient, so at least 8 bytes
        // are reserved. Null gives 8; three rationals give 24.
        if (rationals == null || (rationals.length == 0)) {
            data = new ChannelCoefficient[] { new ChannelCoefficient() };
        }
        
        dataStream.writeRationals(data);
        return (8 * Array.boxing(data).getLongLength());
    }
    
    /**
     Read TIFF tag value from a stream. This method does not check tag propeties.
    
     @param byteSource The input byte source to read data from.
     @param dataOffset The tag value data offset for quick read.
     @param dataCount The tag value data count for quick read.
    */
    @Override
    protected void readValue(ByteSource byteSource, long dataOffset, long dataCount) {
        // Always read through the offset, because no rational fits inline. The mask reads the
        // offset as unsigned.
        long dataPos = byteSource.readUInt32(dataOffset) & 0xFFFFFFFFL;
        // Reads only if all 8*dataCount bytes lie inside the source; otherwise rationals keeps its
        // previous value.
        if (dataPos + 8 * dataCount <= byteSource.getLength()) {
            rationals = byteSource.readRationals(dataPos, dataCount);
        }
    }
    
    /**
     Creates a new instance of this tag type with the same tag.
    
     @return The new instance.
    */
    @Override
    protected TiffTagValue newInstance() {
        return new RationalTagValue(getTag());
    }
    
    @Override
    protected void copyTo(TiffTagValue clone) {
        // The cast throws ClassCastException unless clone is a RationalTagValue, such as one made
        // by newInstance.
        RationalTagValue rationalClone = (RationalTagValue) clone;
        rationalClone.rationals = copyRationals(rationals);
        super.copyTo(clone);
    }
    
    /**
     Not supported: the value never fits 4 bytes.
    
     @param dataStream The output stream.
    */
    @Override
    protected void writeData(TiffStreamWriter dataStream) {
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }
    
    /**
     * Makes a new array but copies only element references, so the clone shares the
     * ChannelCoefficient objects. Null input gives null.
     */
    private static ChannelCoefficient[] copyRationals(ChannelCoefficient[] r) {
        ChannelCoefficient[] result = null;
        if (r != null) {
            result = new ChannelCoefficient[r.length];
            for (long i = 0; (i & 0xFFFFFFFFL) < r.length; ++i)
            {
                result[(int) i] = r[(int) i];
            }
        }
        
        return result;
    }
}

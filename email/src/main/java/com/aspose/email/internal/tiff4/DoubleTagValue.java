package com.aspose.email.internal.tiff4;

import com.aspose.email.internal.enums.TiffDataType;
import com.aspose.email.internal.imagedata.ArrayCopies;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiffio.ByteSource;
import com.aspose.email.internal.tiffio.TiffStreamWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

/**
 * Tag value holding 8-byte doubles. Even one element exceeds the 4-byte entry field, so the data
 * always lives in the data area.
 */
public final class DoubleTagValue extends ArrayTagValue {
    public DoubleTagValue(int tag) {
        super(tag & 0xFFFF);
    }
    
    private double[] doubles;
    
    /**
     Gets the array of a TIFF tag value.
    
     @return The component array of a TIFF tag value.
    */
    @Override
    public Array getArray() {
        return Array.boxing(doubles);
    }
    
    /**
     Gets the value data type of a TIFF tag.
    
     @return The value data type of a TIFF tag.
    */
    @Override
    public int getDataType() {
        // TIFF type code 12, DOUBLE.
        return TiffDataType.Double;
    }
    
    /**
     Gets the element type byte size.
    
     @return The element type byte size.
    */
    @Override
    public long getElementSize() {
        return 8;
    }
    
    /**
     Gets a reference of a value object.
    
     @return A reference of an underlying value object.
    */
    @Override
    public Object getValue() {
        return doubles;
    }
    
    /**
     Sets a reference of a value object.
    
     @param value A reference of an underlying value object.
    */
    @Override
    public void setValue(Object value) {
        if (value != null && !TypeCaster.isInstanceOf(value, double[].class)) {
            throw new ArgumentException("Only double array is supported.");
        }
        
        doubles = TypeCaster.castAs(value, double[].class);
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
        
        double[] data = doubles;
        // A null or empty array still writes one zero double, so at least 8 bytes are reserved.
        // Null gives 8; three values give 24.
        if (doubles == null || (doubles.length == 0)) {
            data = new double[] { 0 };
        }
        
        dataStream.writeDoubles(data);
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
        // Always read through the offset, because no double fits inline. The mask reads the offset
        // as unsigned.
        long dataPos = byteSource.readUInt32(dataOffset) & 0xFFFFFFFFL;
        // Reads only if all 8*dataCount bytes lie inside the source; otherwise doubles keeps its
        // previous value.
        if (dataPos + 8 * dataCount <= byteSource.getLength()) {
            doubles = byteSource.readDoubles(dataPos, dataCount);
        }
    }
    
    /**
     Creates a new instance of this tag type with the same tag.
    
     @return The new instance.
    */
    @Override
    protected TiffTagValue newInstance() {
        return new DoubleTagValue(getTag());
    }
    
    @Override
    protected void copyTo(TiffTagValue clone) {
        // The cast throws ClassCastException unless clone is a DoubleTagValue, such as one made by
        // newInstance.
        DoubleTagValue doubleClone = (DoubleTagValue) clone;
        doubleClone.doubles = ArrayCopies.copyDoubles(doubles);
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
}

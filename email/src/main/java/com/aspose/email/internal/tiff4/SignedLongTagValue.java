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

/**
 * Tag value holding signed 32-bit integers. One value fits inline in the entry; more go to the
 * data area.
 */
public final class SignedLongTagValue extends ArrayTagValue {
    public SignedLongTagValue(int tag) {
        super(tag & 0xFFFF);
    }
    
    private int[] ints;
    
    /**
     Gets the array of a TIFF tag value.
    
     @return The component array of a TIFF tag value.
    */
    @Override
    public Array getArray() {
        return Array.boxing(ints);
    }
    
    /**
     Gets the element type byte size.
    
     @return The element type byte size.
    */
    @Override
    public long getElementSize() {
        return 4;
    }
    
    /**
     Gets the value data type of a TIFF tag.
    
     @return The value data type of a TIFF tag.
    */
    @Override
    public int getDataType() {
        // TIFF type code 9, SLONG.
        return TiffDataType.SLong;
    }
    
    /**
     Gets a reference of a value object.
    
     @return A reference of an underlying value object.
    */
    @Override
    public Object getValue() {
        return ints;
    }
    
    /**
     Sets a reference of a value object.
    
     @param value A reference of an underlying value object.
    */
    @Override
    public void setValue(Object value) {
        if (value != null && !TypeCaster.isInstanceOf(value, int[].class)) {
            throw new ArgumentException("Only signed integer array is supported.");
        }
        
        ints = TypeCaster.castAs(value, int[].class);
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
        
        long length = 0;
        long count = Array.boxing(ints).getLongLength();
        // Only two or more values go to the data area, for example 3 values give 12 bytes. A
        // single value is written inline by writeData.
        if (ints != null && count > 1) {
            dataStream.writeInt32s(ints);
            length = (4 * count);
        }
        
        return length;
    }
    
    /**
     Read TIFF tag value from a stream. This method does not check tag propeties.
    
     @param byteSource The input byte source to read data from.
     @param dataOffset The tag value data offset for quick read.
     @param dataCount The tag value data count for quick read.
    */
    @Override
    protected void readValue(ByteSource byteSource, long dataOffset, long dataCount) {
        // One value is read from the value field itself; for any other count the field holds an
        // offset to the array.
        if (dataCount == 1) {
            ints = byteSource.readInt32s(dataOffset, 1);
        }
        else {
            long dataPos = byteSource.readUInt32(dataOffset) & 0xFFFFFFFFL;
            // Reads only if all 4*dataCount bytes lie inside the source; otherwise ints keeps its
            // previous value.
            if (dataPos + 4 * dataCount <= byteSource.getLength()) {
                ints = byteSource.readInt32s(dataPos, dataCount);
            }
        }
    }
    
    /**
     Creates a new instance of this tag type with the same tag.
    
     @return The new instance.
    */
    @Override
    protected TiffTagValue newInstance() {
        return new SignedLongTagValue(getTag());
    }
    
    @Override
    protected void copyTo(TiffTagValue clone) {
        // The cast throws ClassCastException unless clone is a SignedLongTagValue, such as one
        // made by newInstance.
        SignedLongTagValue longClone = (SignedLongTagValue) clone;
        longClone.ints = ArrayCopies.cloneInts(ints);
        super.copyTo(clone);
    }
    
    /**
     Writes tag value data to the output stream.
    
     @param dataStream The output stream.
    */
    @Override
    protected void writeData(TiffStreamWriter dataStream) {
        dataStream.writeInt32s(ints);
        // For the single inline value the padding is 4 - 4*1 = 0 bytes.
        int count = (int) (4 - 4 * Array.boxing(ints).getLongLength());
        dataStream.writeBytes(new byte[count]);
    }
}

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
 * Tag value holding unsigned 32-bit integers in long elements, since Java has no unsigned int. One
 * value fits inline; more go to the data area.
 */
public final class LongTagValue extends ArrayTagValue {
    public LongTagValue(int tag) {
        super(tag & 0xFFFF);
    }
    
    private long[] values;
    
    /**
     Gets the array value of a TIFF tag.
    
     @return The internal array value of a TIFF tag.
    */
    public final long[] getValues() {
        // Returns the internal array itself, so changes made by the caller change this tag.
        return this.values;
    }
    
    /**
     Sets the array value of a TIFF tag.
    
     @param value The new array value of a TIFF tag.
    */
    public final void setValues(long[] value) {
        // Stores the reference without the type check that setValue applies.
        this.values = value;
    }
    
    /**
     Gets the array of a TIFF tag value.
    
     @return The component array of a TIFF tag value.
    */
    @Override
    public Array getArray() {
        return Array.boxing(values);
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
        // TIFF type code 4, LONG.
        return TiffDataType.Long;
    }
    
    /**
     Gets a reference of a value object.
    
     @return A reference of an underlying value object.
    */
    @Override
    public Object getValue() {
        return values;
    }
    
    /**
     Sets a reference of a value object.
    
     @param value A reference of an underlying value object.
    */
    @Override
    public void setValue(Object value) {
        if (value != null && !TypeCaster.isInstanceOf(value, long[].class)) {
            throw new ArgumentException("Only uint array is supported.");
        }
        
        values = TypeCaster.castAs(value, long[].class);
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
        long count = Array.boxing(values).getLongLength();
        // Only two or more values go to the data area, for example 2 values give 8 bytes. A single
        // value is written inline by writeData.
        if (values != null && count > 1) {
            dataStream.writeUInt32s(values);
            length = (count * 4);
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
            values = byteSource.readUInt32s(dataOffset, 1);
        }
        else {
            long dataPos = byteSource.readUInt32(dataOffset) & 0xFFFFFFFFL;
            // Reads only if all 4*dataCount bytes lie inside the source; otherwise values keeps
            // its previous value.
            if (dataPos + 4 * dataCount <= byteSource.getLength()) {
                values = byteSource.readUInt32s(dataPos, dataCount);
            }
        }
    }
    
    /**
     Creates a new instance of this tag type with the same tag.
    
     @return The new instance.
    */
    @Override
    protected TiffTagValue newInstance() {
        return new LongTagValue(getTag());
    }
    
    @Override
    protected void copyTo(TiffTagValue clone) {
        // The cast throws ClassCastException unless clone is a LongTagValue, such as one made by
        // newInstance.
        LongTagValue longClone = (LongTagValue) clone;
        longClone.values = ArrayCopies.copyLongs(values);
        super.copyTo(clone);
    }
    
    /**
     Writes tag value data to the output stream.
    
     @param dataStream The output stream.
    */
    @Override
    protected void writeData(TiffStreamWriter dataStream) {
        dataStream.writeUInt32s(values);
        // For the single inline value the padding is 4 - 4*1 = 0 bytes.
        int count = 4 - 4 * values.length;
        dataStream.writeBytes(new byte[count]);
    }
}

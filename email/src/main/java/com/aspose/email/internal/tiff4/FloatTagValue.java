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
 * Tag value holding 4-byte floats. A single float fits inline in the entry; two or more are stored
 * in the data area.
 */
public final class FloatTagValue extends ArrayTagValue {
    public FloatTagValue(int tag) {
        super(tag & 0xFFFF);
    }
    
    private float[] floats;
    
    /**
     Gets the array of a TIFF tag value.
    
     @return The component array of a TIFF tag value.
    */
    @Override
    public Array getArray() {
        return Array.boxing(floats);
    }
    
    /**
     Gets the value data type of a TIFF tag.
    
     @return The value data type of a TIFF tag.
    */
    @Override
    public int getDataType() {
        // TIFF type code 11, FLOAT.
        return TiffDataType.Float;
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
     Gets a reference of a value object.
    
     @return A reference of an underlying value object.
    */
    @Override
    public Object getValue() {
        return floats;
    }
    
    /**
     Sets a reference of a value object.
    
     @param value A reference of an underlying value object.
    */
    @Override
    public void setValue(Object value) {
        if (value != null && !TypeCaster.isInstanceOf(value, float[].class)) {
            throw new ArgumentException("Only float array is supported.");
        }
        
        floats = TypeCaster.castAs(value, float[].class);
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
        long count = Array.boxing(floats).getLongLength();
        // Only two or more floats go to the data area, for example 2 floats give 8 bytes. A single
        // float is written inline by writeData.
        if (floats != null && count > 1) {
            dataStream.writeFloats(floats);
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
        // One float is read from the value field itself; for any other count the field holds an
        // offset.
        if (dataCount == 1) {
            floats = byteSource.readFloats(dataOffset, 1);
        }
        else {
            long dataPos = byteSource.readUInt32(dataOffset) & 0xFFFFFFFFL;
            // Reads only if all 4*dataCount bytes lie inside the source; otherwise floats keeps
            // its previous value.
            if (dataPos + 4 * dataCount <= byteSource.getLength()) {
                floats = byteSource.readFloats(dataPos, dataCount);
            }
        }
    }
    
    /**
     Creates a new instance of this tag type with the same tag.
    
     @return The new instance.
    */
    @Override
    protected TiffTagValue newInstance() {
        return new FloatTagValue(getTag());
    }
    
    @Override
    protected void copyTo(TiffTagValue clone) {
        // The cast throws ClassCastException unless clone is a FloatTagValue, such as one made by
        // newInstance.
        FloatTagValue floatClone = (FloatTagValue) clone;
        floatClone.floats = ArrayCopies.copyFloats(floats);
        super.copyTo(clone);
    }
    
    /**
     Writes tag value data to the output stream.
    
     @param dataStream The output stream.
    */
    @Override
    protected void writeData(TiffStreamWriter dataStream) {
        dataStream.writeFloats(floats);
        // For the single inline float the padding is 4 - 4*1 = 0 bytes.
        int count = 4 - 4 * floats.length;
        dataStream.writeBytes(new byte[count]);
    }
}

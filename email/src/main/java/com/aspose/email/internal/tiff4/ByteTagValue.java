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
 * Tag value holding unsigned bytes. Up to 4 elements fit inline in the entry; longer arrays go to
 * the data area.
 */
public final class ByteTagValue extends ArrayTagValue {
    public ByteTagValue(int tag) {
        // Only the low 16 bits of the tag are kept, matching 16-bit TIFF tag numbers.
        super(tag & 0xFFFF);
    }
    
    private byte[] bytes;
    
    public final void setBytes(byte[] value) {
        bytes = value;
    }
    
    /**
     Gets the array of a TIFF tag value.
    
     @return The component array of a TIFF tag value.
    */
    @Override
    public Array getArray() {
        return Array.boxing(bytes);
    }
    
    /**
     Gets the element type byte size.
    
     @return The element type byte size.
    */
    @Override
    public long getElementSize() {
        return 1;
    }
    
    /**
     Gets the value data type of a TIFF tag.
    
     @return The value data type of a TIFF tag.
    */
    @Override
    public int getDataType() {
        // TIFF type code 1, BYTE.
        return TiffDataType.Byte;
    }
    
    /**
     Gets a reference of a value object.
    
     @return A reference of an underlying value object.
    */
    @Override
    public Object getValue() {
        return bytes;
    }
    
    /**
     Sets a reference of a value object.
    
     @param value A reference of an underlying value object.
    */
    @Override
    public void setValue(Object value) {
        if (value != null && !TypeCaster.isInstanceOf(value, byte[].class)) {
            throw new ArgumentException("Only byte array is supported.");
        }
        
        bytes = TypeCaster.castAs(value, byte[].class);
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
        long count = Array.boxing(bytes).getLongLength();
        // Arrays of 4 bytes or fewer are written inline by writeData, so nothing goes to the data
        // area and 0 is returned.
        if (bytes != null && count > 4) {
            dataStream.writeBytes(bytes);
            length = count;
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
        // Up to 4 bytes are read straight from the entry's value field; longer arrays are read
        // from the offset stored there.
        if (dataCount <= 4) {
            bytes = byteSource.readBytes(dataOffset, dataCount);
        }
        else {
            // The mask reads the stored offset as an unsigned 32-bit value.
            long dataPos = byteSource.readUInt32(dataOffset) & 0xFFFFFFFFL;
            // If the data would run past the end of the source, bytes keeps its previous value.
            if (dataPos + dataCount <= byteSource.getLength()) {
                bytes = byteSource.readBytes(dataPos, dataCount);
            }
        }
    }
    
    /**
     Creates a new instance of this tag type with the same tag.
    
     @return The new instance.
    */
    @Override
    protected TiffTagValue newInstance() {
        return new ByteTagValue(getTag());
    }
    
    @Override
    protected void copyTo(TiffTagValue clone) {
        // The cast throws ClassCastException unless clone is a ByteTagValue, such as one made by
        // newInstance.
        ByteTagValue byteClone = (ByteTagValue) clone;
        byteClone.bytes = ArrayCopies.copyBytes(bytes);
        super.copyTo(clone);
    }
    
    /**
     Writes tag value data to the output stream.
    
     @param dataStream The output stream.
    */
    @Override
    protected void writeData(TiffStreamWriter dataStream) {
        // Pads the inline value to the full 4-byte field, so 3 bytes get 1 zero byte. It is
        // reached only when getLength is 0, that is, with at most 4 elements.
        dataStream.writeBytes(bytes);
        int count = 4 - bytes.length;
        dataStream.writeBytes(new byte[count]);
    }
}

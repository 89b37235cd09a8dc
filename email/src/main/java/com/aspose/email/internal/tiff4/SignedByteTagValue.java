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
 * Tag value holding signed bytes. Up to 4 elements fit inline in the entry; longer arrays go to
 * the data area.
 */
public final class SignedByteTagValue extends ArrayTagValue {
    public SignedByteTagValue(int tag) {
        super(tag & 0xFFFF);
    }
    
    private byte[] signedBytes;
    
    /**
     Gets the array of a TIFF tag value.
    
     @return The component array of a TIFF tag value.
    */
    @Override
    public Array getArray() {
        return Array.boxing(signedBytes);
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
        // TIFF type code 6, SBYTE.
        return TiffDataType.SByte;
    }
    
    /**
     Gets a reference of a value object.
    
     @return A reference of an underlying value object.
    */
    @Override
    public Object getValue() {
        return signedBytes;
    }
    
    /**
     Sets a reference of a value object.
    
     @param value A reference of an underlying value object.
    */
    @Override
    public void setValue(Object value) {
        if (value != null && !TypeCaster.isInstanceOf(value, byte[].class)) {
            throw new ArgumentException("Only signed byte array is supported.");
        }
        
        signedBytes = TypeCaster.castAs(value, byte[].class);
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
        long count = Array.boxing(signedBytes).getLongLength();
        // Arrays of 4 bytes or fewer are written inline by writeData, so nothing goes to the data
        // area and 0 is returned.
        if (signedBytes != null && count > 4) {
            dataStream.writeSignedBytes(signedBytes);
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
        // Up to 4 bytes are read straight from the value field; longer arrays are read from the
        // offset stored there.
        if (dataCount <= 4) {
            signedBytes = byteSource.readSignedBytes(dataOffset, dataCount);
        }
        else {
            long dataPos = byteSource.readUInt32(dataOffset) & 0xFFFFFFFFL;
            // If the data would run past the end of the source, signedBytes keeps its previous
            // value.
            if (dataPos + dataCount <= byteSource.getLength()) {
                signedBytes = byteSource.readSignedBytes(dataPos, dataCount);
            }
        }
    }
    
    /**
     Creates a new instance of this tag type with the same tag.
    
     @return The new instance.
    */
    @Override
    protected TiffTagValue newInstance() {
        return new SignedByteTagValue(getTag());
    }
    
    @Override
    protected void copyTo(TiffTagValue clone) {
        // The cast throws ClassCastException unless clone is a SignedByteTagValue, such as one
        // made by newInstance.
        SignedByteTagValue shortClone = (SignedByteTagValue) clone;
        shortClone.signedBytes = ArrayCopies.cloneBytes(signedBytes);
        super.copyTo(clone);
    }
    
    /**
     Writes tag value data to the output stream.
    
     @param dataStream The output stream.
    */
    @Override
    protected void writeData(TiffStreamWriter dataStream) {
        dataStream.writeSignedBytes(signedBytes);
        // Pads the inline value to the full 4-byte field, so 2 bytes get 2 zero bytes. It is
        // reached only with at most 4 elements.
        int count = 4 - signedBytes.length;
        dataStream.writeBytes(new byte[count]);
    }
}

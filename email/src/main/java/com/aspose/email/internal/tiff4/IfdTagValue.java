package com.aspose.email.internal.tiff4;

import com.aspose.email.internal.imagedata.ArrayCopies;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiffio.ByteSource;
import com.aspose.email.internal.tiffio.TiffStreamWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Tag value holding 32-bit IFD offsets in long elements, since Java has no unsigned 32-bit int.
 * One offset fits inline; more go to the data area.
 */
public final class IfdTagValue extends ArrayTagValue {
    public IfdTagValue(int tag) {
        super(tag & 0xFFFF);
    }
    
    private long[] ifdOffsets;
    
    /**
     Gets the array of a TIFF tag value.
    
     @return The component array of a TIFF tag value.
    */
    @Override
    public Array getArray() {
        return Array.boxing(ifdOffsets);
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
        // TIFF type code 13, IFD.
        return 13;
    }
    
    /**
     Gets a reference of a value object.
    
     @return A reference of an underlying value object.
    */
    @Override
    public Object getValue() {
        return ifdOffsets;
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
        
        ifdOffsets = TypeCaster.castAs(value, long[].class);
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
        long count = Array.boxing(ifdOffsets).getLongLength();
        // Only two or more offsets go to the data area, for example 3 offsets give 12 bytes. A
        // single offset is written inline by writeData.
        if (ifdOffsets != null && count > 1) {
            dataStream.writeUInt32s(ifdOffsets);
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
        // One offset is read from the value field itself; for any other count the field holds an
        // offset to the array.
        if (dataCount == 1) {
            ifdOffsets = byteSource.readUInt32s(dataOffset, 1);
        }
        else {
            long dataPos = byteSource.readUInt32(dataOffset) & 0xFFFFFFFFL;
            // Reads only if all 4*dataCount bytes lie inside the source; otherwise ifdOffsets
            // keeps its previous value.
            if (dataPos + 4 * dataCount <= byteSource.getLength()) {
                ifdOffsets = byteSource.readUInt32s(dataPos, dataCount);
            }
        }
    }
    
    /**
     Creates a new instance of this tag type with the same tag.
    
     @return The new instance.
    */
    @Override
    protected TiffTagValue newInstance() {
        return new IfdTagValue(getTag());
    }
    
    @Override
    protected void copyTo(TiffTagValue clone) {
        // The cast throws ClassCastException unless clone is an IfdTagValue, such as one made by
        // newInstance.
        IfdTagValue ifdClone = (IfdTagValue) clone;
        ifdClone.ifdOffsets = ArrayCopies.copyLongs(ifdOffsets);
        super.copyTo(clone);
    }
    
    /**
     Writes tag value data to the output stream.
    
     @param dataStream The output stream.
    */
    @Override
    protected void writeData(TiffStreamWriter dataStream) {
        dataStream.writeUInt32s(ifdOffsets);
        // For the single inline offset the padding is 4 - 4*1 = 0 bytes.
        int count = 4 - 4 * ifdOffsets.length;
        dataStream.writeBytes(new byte[count]);
    }
}

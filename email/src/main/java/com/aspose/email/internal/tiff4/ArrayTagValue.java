package com.aspose.email.internal.tiff4;

import com.aspose.email.internal.tiffio.TiffStreamWriter;
import com.aspose.email.system.Array;

/**
 The abstract class of a TIFF tag that has an array value.
*/
public abstract class ArrayTagValue extends com.aspose.email.internal.tiff2.TiffTagValue {
    /**
     Gets the element type byte size.
    
     @return The element type byte size.
    */
    public abstract long getElementSize();
    
    /**
     Gets the array of a TIFF tag value.
    
     @return The component array of a TIFF tag value.
    */
    public abstract Array getArray();
    
    /**
     Gets the component element numbers.
    
     @return The component element numbers of a TIFF tag value.
    */
    @Override
    public final long getCount() {
        // A null array counts as 0 elements.
        long C = 0;
        if (getArray() != null) {
            C = (getArray().getLongLength() & 0xFFFFFFFFL);
        }
        
        return C;
    }
    
    /**
     Gets the length of TIFF tag value data block in TIFF file.
    
     @return The length of TIFF tag value data block in TIFF file.
    */
    @Override
    public final long getLength() {
        // Data block size in bytes, kept to 32 bits; 3 rationals of 8 bytes give 24. Values of 4
        // bytes or less fit inline and report 0.
        long len = (((getElementSize() & 0xFFFFFFFFL) * (getCount() & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
        if ((len & 0xFFFFFFFFL) <= 4) {
            len = 0;
        }
        
        return len;
    }
    
    protected ArrayTagValue(int tag) {
        super(tag);
    }
    
    /**
     This is the common writing method for all array based tags.
    */
    @Override
    protected final void writeValue(TiffStreamWriter dataStream, long dataPos) {
        // A non-zero length means the entry holds only the offset dataPos. A null array writes a
        // zero field, and anything else is written inline.
        if (((getLength()) & 0xFFFFFFFFL) > 0) {
            dataStream.writeUInt32((dataPos & 0xFFFFFFFFL));
        }
        else if (getArray() == null) {
            dataStream.writeInt32(0);
        }
        else {
            writeData(dataStream);
        }
    }
    
    /**
     Writes tag value data to the output stream.
    
     @param dataStream The output stream.
    */
    protected abstract void writeData(TiffStreamWriter dataStream);
}

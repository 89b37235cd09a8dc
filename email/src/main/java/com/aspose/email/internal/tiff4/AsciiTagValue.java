package com.aspose.email.internal.tiff4;

import com.aspose.email.internal.enums.TiffDataType;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiffio.ByteSource;
import com.aspose.email.internal.tiffio.TiffStreamWriter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Tag value holding a Latin-1 text; the stored form always ends with a null terminator that the
 * text itself does not contain.
 */
public final class AsciiTagValue extends com.aspose.email.internal.tiff2.TiffTagValue {
    public AsciiTagValue(int tag) {
        super(tag);
    }
    
    private String text;
    
    /**
     Gets TIFF tag text value.
    
     @return TIFF tag text value.
    */
    public final String getText() {
        return text;
    }
    
    /**
     Sets TIFF tag text value.
    
     @param value TIFF tag text value.
    */
    public final void setText(String value) {
        text = value;
    }
    
    /**
     Gets the component character numbers, including the null terminator at the end of text.
    
     @return The component character numbers of a TIFF tag value.
    */
    @Override
    public long getCount() {
        // Starts at 1 for the null terminator, so null or empty text still counts 1, and "abc"
        // counts 4.
        long C = 1;
        if (text != null) {
            C += (long) TextEncoding.getEncoding("Latin1").getByteCount(text);
        }
        
        return C;
    }
    
    /**
     Gets the value data type of a TIFF tag.
    
     @return The value data type of a TIFF tag.
    */
    @Override
    public int getDataType() {
        // TIFF type code 2, ASCII.
        return TiffDataType.Ascii;
    }
    
    /**
     Gets the length of TIFF tag value data block in TIFF file.
    
     @return The length of TIFF tag value data block in TIFF file.
    */
    @Override
    public long getLength() {
        long len = getCount();
        // A value of up to 4 bytes sits inline in the entry and needs no data block. "abc" (count
        // 4) gives 0, while "abcd" (count 5) gives 5.
        if (len <= 4) {
            len = 0;
        }
        
        return len;
    }
    
    /**
     Gets a reference of a value object.
    
     @return A reference of an underlying value object.
    */
    @Override
    public Object getValue() {
        return text;
    }
    
    /**
     Sets a reference of a value object.
    
     @param value A reference of an underlying value object.
    */
    @Override
    public void setValue(Object value) {
        if (value != null && !TypeCaster.isInstanceOf(value, String.class)) {
            throw new ArgumentException("Only string is supported.");
        }
        
        text = TypeCaster.castAs(value, String.class);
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
        // Only text that overflows the 4-byte entry field goes to the data area here; shorter text
        // is written inline by writeValue.
        if (getCount() > 4) {
            length = writeText(dataStream);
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
        byte[] data = null;
        // Above 4 bytes the field holds an offset. The data is read only when it ends inside the
        // source; otherwise text keeps its previous value.
        if (dataCount > 4) {
            long dataPos = byteSource.readUInt32(dataOffset);
            if (dataPos + dataCount <= byteSource.getLength()) {
                data = byteSource.readBytes(dataPos, dataCount);
            }
        }
        else {
            // An inline value always takes the whole 4-byte field, even when dataCount is smaller.
            data = byteSource.readBytes(dataOffset, 4);
        }
        
        if (data != null) {
            // the last counted character is the null terminator
            int count = (int) dataCount - 1;
            // A dataCount of 0 gives -1 here and leaves text unchanged. Otherwise the terminator
            // is dropped: dataCount 3 yields the first 2 bytes.
            if (count >= 0) {
                text = TextEncoding.getEncoding("Latin1").getString(data, 0, count);
            }
        }
    }
    
    /**
     Writes TIFF value data block to TIFF stream.
    
     @param dataStream The output stream to save data into.
     @param dataPos The data position in TIFF stream, written when the text does not fit 4 bytes.
    */
    @Override
    protected void writeValue(TiffStreamWriter dataStream, long dataPos) {
        // Uses the same count test as calcWriteSize, so an offset is written exactly when the text
        // went to the data area.
        if (getCount() > 4) {
            dataStream.writeUInt32(dataPos);
        }
        else {
            writeText(dataStream);
        }
    }
    
    /**
     Creates a new instance of this tag type with the same tag.
    
     @return The new instance.
    */
    @Override
    protected TiffTagValue newInstance() {
        return new AsciiTagValue(getTag());
    }
    
    @Override
    protected void copyTo(TiffTagValue clone) {
        AsciiTagValue asciiClone = (AsciiTagValue) clone;
        // Strings are immutable in Java, so sharing the reference keeps the clone independent.
        asciiClone.text = text;
        
        super.copyTo(clone);
    }
    
    /**
     * Writes the Latin-1 bytes and then zero padding up to 4 bytes, but always at least 1 byte,
     * which acts as the terminator. "ab" writes 2+2=4 bytes, "abcdef" writes 6+1=7, and null
     * writes 4 zero bytes. Returns the number of bytes written.
     */
    private long writeText(TiffStreamWriter dataStream) {
        long w = 0;
        if (text != null) {
            byte[] textArray = TextEncoding.getEncoding("Latin1").getBytes(text);
            dataStream.writeBytes(textArray);
            int padding = 4 - textArray.length;
            padding = MathHelper.max(1, padding);
            dataStream.writeBytes(new byte[padding]);
            w = textArray.length + padding;
        }
        else {
            dataStream.writeBytes(new byte[4]);
            w += 4;
        }
        
        return w;
    }
}

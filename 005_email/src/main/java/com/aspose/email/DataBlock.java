package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

/**
 * A block of raw data with a kind, a code and a checksum.
 */
final class DataBlock {
    /**
     * Initializes a new instance of the {@link DataBlock} class from raw data.
     * 
     * @param reader Binary reader positioned at the start of the data block.
     */
    public DataBlock(BinaryReader reader) {
        if (reader == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));

        this.code = ((int)reader.readByte() & 0xFF);
        this.kind = (int)reader.readUInt32();
        this.length = reader.readInt32();
        long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        if (this.length < 0 || this.length > remaining)
            throw new ArgumentException("Invalid data block length.");
        this.data = reader.readBytes(this.length);
        
        // The checksum is only read if the stream has data left
        if(reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
        	this.checksum = reader.readUInt16();
    }
    
    /**
     * Initializes a new instance of the {@link DataBlock} class.
     * 
     * @param kind The kind of block.
     * @param code The block code.
     * @param data The unparsed raw data.
     */
    public DataBlock(int kind, int code, byte[] data) {
        if(data == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        if(!com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(com.aspose.email.OutlookPropertyTag.class), kind))
            throw new InvalidEnumArgumentException(EncodedStrings.decode(new byte[]{}));
        if(!com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(PropertyKind.class), code))
            throw new InvalidEnumArgumentException(EncodedStrings.decode(new byte[]{}));
        
        this.kind = kind;
        this.code = code;
        setData(data);
    }
    
    /**
     * Gets the kind of data block.
     */
    public final int getKind() {
        return this.kind;
    }

    /**
     * The kind of block
     */
    private final int kind;
    
    /**
     * Gets the raw data.
     */
    public final byte[] getData() {
        return this.data;
    }

    /**
     * The unparsed raw data
     */
    private byte[] data;
    
    /**
     * The data block length
     */
    private int length;
    
    /**
     * Gets a value indicating the type of block.
     */
    public final int getCode() {
        return this.code;
    }

    /**
     * Data block code.
     */
    private final int code;
    
    /**
     * The checksum
     */
    private int checksum;
    
    public final void setData(byte[] value) {
        if (value == null) {
        	throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        
        this.data = value;
        this.length = value.length;
        
        // Update checksum
        long sum = 0;
        for(byte b : value)
        	sum += b & 0xFF;
        this.checksum = (int)(sum % 65536L);
    }

    /**
     * Writes the data block.
     * 
     * @param writer The writer.
     */
    public final void writeTo(BinaryWriter writer) {
        if (writer == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        
        writer.writeByte((byte)this.code);
        writer.writeUInt32((long)this.kind);
        writer.writeInt32(this.length);
        writer.writeBytes(this.data);
        writer.writeUInt16(this.checksum);
    }
}

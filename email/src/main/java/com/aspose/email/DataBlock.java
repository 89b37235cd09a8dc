package com.aspose.email;

import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

/**
 
 Represents a typed block of data with a checksum.
 */
final class DataBlock
{
    /**
     
     Initializes a new instance of the DataBlock class.
     
     @param reader The binary reader to read from.
     */
    public DataBlock(BinaryReader reader)
    {
        if (reader == null) 
        {
        	throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        this.kind = reader.readByte() & 0xFF;
        this.typeId = (int)(reader.readUInt32() & 0xFFFFFFFFL);
        this.length = reader.readInt32();
        long remaining = reader.getStream().getLength() - reader.getStream().getPosition();
        if (length < 0 || length > remaining)
        {
            throw new ArgumentException("Invalid data block length.");
        }
        this.data = reader.readBytes(length);
        if (reader.getStream().getPosition() < reader.getStream().getLength())
        {
            this.checksum = reader.readUInt16();
        }
    }
    /**
     
     Initializes a new instance of the DataBlock class.
     
     @param typeId The type ID of the data block.
     @param kind The kind of the data block.
     @param data The data of the data block.
     */
    public DataBlock(int typeId, int kind, byte[] data)
    {
        if (data == null) throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (!com.aspose.email.system.Enum.isDefined(TypeCaster.typeOf(MapiPropertyTag.class), typeId)) 
        	throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
        if (!com.aspose.email.system.Enum.isDefined(TypeCaster.typeOf(MapiNamedPropertyKind.class), kind))
        	throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
        this.typeId = typeId;
        this.kind = kind;
        setData(data);
    }
    /**
     
     Gets the type ID of the data block.
     */
    private final int typeId;
    public final int getTypeId()
    {
        return this.typeId;
    }
    /**
     
     Gets the data of the data block.
     */
    private byte[] data;
    public final byte[] getData()
    {
        return this.data;
    }
    /**
     
     The length of the data in bytes.
     */
    private int length;
    /**
     
     Gets the kind of the data block.
     */
    private final int kind;
    public final int getKind()
    {
        return this.kind;
    }
    /**
     
     Sum of the data bytes modulo 65536.
     */
    private int checksum;
    /**
     
     Sets the data of the data block and updates its length and checksum.
     */
    public final void setData(byte[] value)
    {
        if (value == null) throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        data = value;
        length = value.length;
        long sum = 0;
        for (byte b : value)
        {
            sum += b & 0xFF;
        }
        checksum = (int)(sum % 0x10000);
    }
    /**
     
     Writes the data block to a BinaryWriter.
     
     @param writer The BinaryWriter to write to.
     */
    public final void writeTo(BinaryWriter writer)
    {
        if (writer == null) throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        writer.writeByte((byte)this.kind);
        writer.writeInt64((long)this.typeId);
        writer.writeInt32(this.length);
        writer.writeBytes(this.data);
        writer.writeUInt16(this.checksum);
    }
}

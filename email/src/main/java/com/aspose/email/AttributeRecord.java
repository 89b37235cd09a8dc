package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.io.BinaryReader;

/// Represents a stored attribute.
/// 
class AttributeRecord {
    private int index;
    private byte[] data;
    private int length;
    private int remainder;
    private int flags;

    /// Gets array of bytes containing the attribute data.
    /// 
    public final byte[] getData() {
        return data;
    }


    public AttributeRecord(BinaryReader reader) {
        if (reader == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("reader");
        }

        flags = reader.readByte() & 255;
        index = (int) reader.readUInt32();
        length = reader.readInt32();
        data = reader.readBytes(length);
        remainder = reader.readUInt16();
    }

    /// Gets the index of the attribute.
    /// 
    public final int getIndex() {
        return index;
    }

    /// Gets flags of the attribute.
    /// 
    public final int getFlags() {
        return flags;
    }

    /// Sets the attribute data.
    /// 
    /// Throws IllegalArgumentException when the given value is null.
    public final void setData(byte[] value) {
        if (value == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("attrData");
        }

        data = value;
        length = value.length;
        remainder = value.length % 65536;
    }

    /// Writes the attribute to the stream using the ListUtil.
    /// 
    /// <param name="writer">Writer for the stream.</param>
    public final void write(BinaryWriter writer) {
        if (writer == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("writer");
        }

        writer.writeByte((byte) flags);
        writer.writeUInt32((long) index);
        writer.writeInt32(length);
        writer.write(data);
        writer.writeUInt16(remainder);
    }

    AttributeRecord() {
    }
}

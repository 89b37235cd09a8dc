/*
 * Reads and writes one TNEF attribute record laid out as a level byte, a 32-bit id, a 32-bit data
 * length, the data, and a 16-bit checksum. The reader constructor consumes those fields in stream
 * order. The other constructor checks the id and level against the registered TnefAttributeId and
 * TnefAttributeLevel constants, then sets the data through setData, which derives the length and
 * checksum. writeTo emits the same layout in the same order, so a record read by one constructor
 * can be written back.
 */
package com.aspose.email;

import com.aspose.email.ms.System.InvalidEnumArgumentException;

final class TnefAttribute
{
    public TnefAttribute(com.aspose.email.internal.io.BinaryReader reader)
    {
        if (reader == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("reader");
        }

        // The level is masked to 0..255. The id is read unsigned and narrowed to int, so ids above
        // 0x7FFFFFFF become negative. The stored checksum is read as-is and is not compared with
        // the data.
        level = reader.readByte() & 0xFF;
        attrId = (int)(reader.readUInt32() & 0xFFFFFFFFL);
        dataLength = reader.readInt32();
        data = readData(reader, dataLength);

        checksum = reader.readUInt16();
    }

    public TnefAttribute(int attributeId, int levelType, byte[] attrData)
    {
        if (attrData == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("data");
        }
        if (!com.aspose.email.ms.java.Enum.isDefined(com.aspose.email.TnefAttributeId.class, attributeId))
        {
            throw new InvalidEnumArgumentException("Unexpected enum value");
        }
        if (!com.aspose.email.ms.java.Enum.isDefined(com.aspose.email.TnefAttributeLevel.class, levelType))
        {
            throw new InvalidEnumArgumentException("Unexpected enum value");
        }

        attrId = attributeId;
        level = levelType;
        setData(attrData);
    }

    /**
     * A negative length throws. Lengths up to 64 KiB are read in one call; longer ones are read in
     * 64 KiB chunks, so 150000 becomes 65536 + 65536 + 18928. A null or short chunk ends the loop
     * early, which can return fewer bytes than requested.
     */
    private static byte[] readData(com.aspose.email.internal.io.BinaryReader reader, int length)
    {
        if (length < 0)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("dataLength");
        }

        final int chunkSize = 0x10000;
        if (length <= chunkSize)
        {
            return reader.readBytes(length);
        }

        java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
        int remaining = length;
        while (remaining > 0)
        {
            int requested = Math.min(remaining, chunkSize);
            byte[] chunk = reader.readBytes(requested);
            if (chunk == null)
            {
                break;
            }
            buffer.write(chunk, 0, chunk.length);
            remaining -= chunk.length;
            if (chunk.length < requested)
            {
                break;
            }
        }
        return buffer.toByteArray();
    }

    public int getAttrId()
    {
        return attrId;
    }

    private int attrId;

    public byte[] getData()
    {
        return data;
    }

    public int getLevel()
    {
        return level;
    }

    public void setData(byte[] attrData)
    {
        if (attrData == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("attrData");
        }

        data = attrData;
        dataLength = attrData.length;

        // The checksum is the sum of the unsigned bytes modulo 65536. For example, bytes 0xFF and
        // 0x01 give 256. A long accumulator keeps large arrays from overflowing before the modulo.
        long crc = 0;

        byte[] tempVar = attrData;
        for (byte x : tempVar)
        {
            crc += (x & 0xff);
        }
        checksum = (int)(crc % 0x10000);
    }


    public void writeTo(com.aspose.email.internal.io.BinaryWriter writer)
    {
        if (writer == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("writer");
        }

        writer.writeByte((byte)level);
        writer.writeUInt32((long)attrId);
        writer.writeInt32(dataLength);
        writer.writeBytes(data);
        writer.writeUInt16(checksum);
    }

    private byte[] data;

    private int dataLength;

    private int checksum;

    private int level;
}

/*
 * Parses a decoded BinHex header and serializes it back. The layout is a name length byte, the
 * name and a version byte. Then, at offset 2 + name length, come two 4-byte fields, 2-byte flags,
 * the data and resource fork lengths as 4-byte fields, and a 2-byte CRC over all preceding bytes:
 * 22 bytes plus the name in all. Parsing rejects short input, name lengths outside 1 to 63, a CRC
 * mismatch and any version other than 0; toBytes writes the same layout with a recomputed CRC.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.internal.decoding.DecodingException;

class BinHexHeader implements Cloneable {
    private int nameLength;
    private byte[] name;
    private int version;
    private int dataSize;
    private int resourceSize;
    private long dataForkLength;
    private long resourceForkLength;
    private int flags;
    private int crc;

    public BinHexHeader() {
    }

    public BinHexHeader(byte[] data) {
        int length;
        int offset;
        int computedCrc;
        int crc;

        // 23 bytes is the smallest header, one with a one-byte name.
        if (Array.boxing(data).getLength() < 23) { 
            throw new ArgumentException("header too small");
        }

        length = (data[0] & 0xFF);

        // The buffer must hold 22 bytes plus the name: a 5-byte name needs 27.
        if (Array.boxing(data).getLength() - 22 < length) {
            throw new DecodingException("header incomplete");
        }

        if (63 < length || 1 > length) { 
            throw new DecodingException("Invalide name length");
        }

        // offset points just past the version byte, and the CRC sits 18 bytes further: for a
        // 5-byte name, at bytes 25 and 26.
        offset = 2 + length;
        computedCrc = Crc16Util.crcOfBytes(data, offset + 18);
        crc = Crc16Util.readInt16Be(data, offset + 18);

        if (computedCrc != crc) { 
            throw new DecodingException("Invalid Crc");
        }

        if (data[1 + length] != 0) { 
            throw new DecodingException("Unsupported Version");
        }

        this.nameLength = length; 
        this.name = new byte[length]; 
        ArrayCopy.copy(Array.boxing(data), 1, Array.boxing(this.name), 0,
                this.nameLength);
        this.version = (data[this.nameLength + 1] & 0xFF); 
        this.dataSize = Crc16Util.readInt32Be(data, offset); 
        this.resourceSize = Crc16Util.readInt32Be(data, offset + 4); 
        this.flags = Crc16Util.readInt16Be(data, offset + 8) & 0xFFFF; 
        this.dataForkLength = Crc16Util.readInt32Be(data, offset + 10); 
        this.resourceForkLength = Crc16Util.readInt32Be(data, offset + 14); 
        this.crc = crc; 
    }

    public BinHexHeader copy() throws CloneNotSupportedException {
        BinHexHeader header;

        // super.clone copies fields shallowly; name is replaced with a deepClone result.
        header = TypeUtils.castTo(super.clone(), BinHexHeader.class);
        header.name = TypeUtils.castTo(
                Array.unboxing((Array) Array.boxing(this.name).deepClone()), byte[].class);

        return header;
    }

    public byte[] toBytes() {
        byte[] bytes;
        int offset;

        offset = 0;

        bytes = new byte[1 + getNameLength() + 1 + 4 + 4 + 2 + 4 + 4 + 2];

        bytes[offset++] = (byte)this.nameLength;

        ArrayCopy.copy(Array.boxing(this.name), 0, Array.boxing(bytes), offset,
                this.nameLength);

        offset += getNameLength();
        bytes[offset++] = (byte)version;

        offset += Crc16Util.writeInt32Be(bytes, offset, dataSize);
        offset += Crc16Util.writeInt32Be(bytes, offset, resourceSize);
        offset += Crc16Util.writeInt16Be(bytes, offset, flags);
        offset += Crc16Util.writeInt32Be(bytes, offset, dataForkLength);
        offset += Crc16Util.writeInt32Be(bytes, offset, resourceForkLength);
        // The CRC covers everything written so far, and this.crc is updated as a side effect.
        this.crc = Crc16Util.crcOfBytes(bytes, offset);
        offset += Crc16Util.writeInt16Be(bytes, offset, this.crc);

        return bytes;
    }

    public long getDataForkLength() {
        return dataForkLength;
    }

    public int getNameLength() {
        return this.nameLength;
    }

    public long getResourceForkLength() {
        return resourceForkLength;
    }
}

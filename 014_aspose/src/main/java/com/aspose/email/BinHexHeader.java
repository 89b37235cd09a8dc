/*
 * Parses and rebuilds the header block of a BinHex stream: name length byte, name, version byte,
 * then big-endian type, creator, flags, data length, resource length and a 16-bit CRC. The parsing
 * constructor checks size, name length, CRC and version before filling the fields. toBytes writes
 * the same layout back with a freshly computed CRC, which is how the decoder queues the header for
 * output.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

class BinHexHeader implements Cloneable {
    private byte[] name;
    private long resourceLength;
    private long dataLength;
    private int crc;
    private int type;
    private int nameLength;
    private int version;
    private int flags;
    private int creator;

    public BinHexHeader() {
    }

    public BinHexHeader(byte[] headerBytes) {
        Guard.notNull(headerBytes, StringDecoder.decodeString(new byte[]{}));

        // 23 bytes is the smallest header: a 1-byte name needs 1 + 1 + 1 + 18 + 2.
        if (headerBytes.length < 23) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        int fileNameLength = headerBytes[0] & 0xFF;

        // A whole header takes name length + 22 bytes; any bytes after it are ignored.
        if (headerBytes.length - 22 < fileNameLength) {
            throw new ContentDecodingException(StringDecoder.decodeString(new byte[]{}));
        }

        if (63 < fileNameLength || 1 > fileNameLength) {
            throw new ContentDecodingException(StringDecoder.decodeString(new byte[]{}));
        }

        // Fields after the name start two bytes past its length. Example: a 5-byte name puts type
        // at 7, creator at 11, flags at 15, data length at 17, resource length at 21 and the CRC
        // at 25, 27 bytes in all.
        int crcOffset = fileNameLength + 2;
        // The CRC covers every byte before the stored CRC (name length + 20 bytes) and must equal
        // the big-endian value stored after them.
        int crcValue = Crc16Util.computeCrc(headerBytes, crcOffset + 18);
        int revisedCrcValue = Crc16Util.readUInt16(headerBytes, crcOffset + 18);

        if (crcValue != revisedCrcValue) {
            throw new ContentDecodingException(StringDecoder.decodeString(new byte[]{}));
        }

        // Index name length + 1 is the version byte, which must be zero, so version is always 0
        // after parsing.
        if (headerBytes[1 + fileNameLength] != 0) {
            throw new ContentDecodingException(StringDecoder.decodeString(new byte[]{}));
        }

        this.nameLength = fileNameLength;
        this.name = new byte[fileNameLength];

        ArrayUtil.copy(Array.boxing(headerBytes), 1, Array.boxing(this.name), 0, this.nameLength);
        this.version = (headerBytes[this.nameLength + 1] & 0xFF);

        this.type = Crc16Util.readUInt32(headerBytes, crcOffset + 0);
        this.creator = Crc16Util.readUInt32(headerBytes, crcOffset + 4);
        this.flags = (Crc16Util.readUInt16(headerBytes, crcOffset + 8) & (int)((long)0xFFFF));
        this.dataLength = Crc16Util.readUInt32(headerBytes, crcOffset + 10);
        this.resourceLength = Crc16Util.readUInt32(headerBytes, crcOffset + 14);
        this.crc = revisedCrcValue;
    }

    public final BinHexHeader copy() {
        // Deep-copies the name array so the copy can change without touching this header.
        BinHexHeader t = (BinHexHeader)this.cloneRaw();
        t.name = (this.name == null) ? null : com.aspose.email.internal.types.TypeHelper.castTo(Array.boxing(this.name).deepClone(), byte[].class);
        return t;
    }

    public final byte[] toBytes() {
        int index = 0;
        // Same layout as parsing: name length + 22 bytes.
        int headerSize = 1 + this.getNameLength() + 1 + 4 + 4 + 2 + 4 + 4 + 2;
        byte[] result = new byte[headerSize];

        // length
        result[index++] = (byte)this.nameLength;

        // name
        ArrayUtil.copy(Array.boxing(this.name), 0, Array.boxing(result), index, this.nameLength);
        index += this.getNameLength();

        // version
        result[index++] = (byte)this.version;

        // type
        index += Crc16Util.writeUInt32(result, index, this.type);

        // creator
        index += Crc16Util.writeUInt32(result, index, this.creator);

        // flags
        index += Crc16Util.writeUInt16(result, index, this.flags);

        // data length
        index += Crc16Util.writeUInt32(result, index, this.dataLength);

        // resource length
        index += Crc16Util.writeUInt32(result, index, this.resourceLength);

        // crc
        this.crc = Crc16Util.computeCrc(result, index);
        // The CRC is computed over every byte written before it, and the crc field is updated as a
        // side effect.
        Crc16Util.writeUInt16(result, index, this.crc);

        return result;
    }

    public final long getDataLength() {
        return this.dataLength;
    }

    public final int getNameLength() {
        return this.nameLength;
    }

    public final long getResourceLength() {
        return this.resourceLength;
    }

    protected Object cloneRaw() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}

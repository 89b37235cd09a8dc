/*
 * Parses, checks and re-serializes a binary header: a length byte n from 1 to 63, n payload bytes,
 * a zero byte, big-endian fields and a 16-bit CRC, n + 22 bytes in all. The parsing constructor
 * throws DecodeException on a bad length, a CRC mismatch or a nonzero version byte. toBytes writes
 * the same layout and recomputes the CRC. TransformDecoder builds one from its header buffer and
 * uses getSize and getTimestamp as section lengths.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayUtil;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

class HeaderRecord implements Cloneable {
    private byte[] poResult;
    private int payloadLength;
    private int checksum;
    private int version;
    private int blockCount;
    private int entryCount;
    private int flags;
    private long size;
    private long timestamp;

    public HeaderRecord() {
    }

    public HeaderRecord(byte[] headerData) {
        Checks.checkNotNull(headerData, StringDecoder.decode(new byte[]{}));
        // After the payload, from offset 2 + n: entryCount (4 bytes), blockCount (4), flags (2),
        // size (4), timestamp (4), CRC (2). With n = 5 the buffer needs 27 bytes; the CRC covers
        // bytes 0 to 24 and is stored at 25 and 26.
        if (headerData.length >= 23) {
            int nameLength = headerData[0] & 255;
            // Bytes past n + 22 are ignored, so a larger buffer such as the decoder's 128-byte one
            // is accepted.
            if (headerData.length - 22 < nameLength) {
                throw new DecodeException(StringDecoder.decode(new byte[]{}));
            } else if (63 >= nameLength && nameLength > 0) {
                int computedCrc = Crc16Utils.crc16WithPadding(headerData, 2 + nameLength + 20 - 2);
                int storedCrc = Crc16Utils.readInt16(headerData, 2 + nameLength + 20 - 2);
                if (computedCrc != storedCrc) {
                    throw new DecodeException(StringDecoder.decode(new byte[]{}));
                } else if (headerData[nameLength + 1] != 0) {
                    throw new DecodeException(StringDecoder.decode(new byte[]{}));
                } else {
                    this.payloadLength = nameLength;
                    this.poResult = new byte[nameLength];
                    ArrayUtil.copy(Array.boxing(headerData), 1, Array.boxing(this.poResult), 0, this.payloadLength);
                    this.version = headerData[this.payloadLength + 1] & 255;
                    this.entryCount = Crc16Utils.readInt32(headerData, 2 + nameLength + 0);
                    this.blockCount = Crc16Utils.readInt32(headerData, 2 + nameLength + 4);
                    this.flags = Crc16Utils.readInt16(headerData, 2 + nameLength + 8) & '\uffff';
                    this.size = (long) Crc16Utils.readInt32(headerData, 2 + nameLength + 10);
                    this.timestamp = (long) Crc16Utils.readInt32(headerData, 2 + nameLength + 14);
                    this.checksum = storedCrc;
                }
            } else {
                throw new DecodeException(StringDecoder.decode(new byte[]{}));
            }
        } else {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    public final HeaderRecord copy() {
        // clone() copies fields shallowly, so poResult is replaced by the deepClone result; null
        // stays null.
        HeaderRecord copy = (HeaderRecord) cloneInstance();
        if (poResult == null) {
            copy.poResult = null;
        } else {
            copy.poResult = ResponseCodeFormatter.tryCast(Array.boxing(poResult).deepClone(), byte[].class);
        }

        return copy;
    }

    public final byte[] toBytes() {
        // A parsed header written back gives the same n + 22 bytes, and checksum is overwritten
        // with the new CRC. The default constructor leaves poResult null and payloadLength zero.
        byte[] data = new byte[1 + this.getPayloadLength() + 1 + 4 + 4 + 2 + 4 + 4 + 2];
        data[0] = (byte) this.payloadLength;
        ArrayUtil.copy(Array.boxing(poResult), 0, Array.boxing(data), 1, this.payloadLength);
        int v2 = 1;
        v2 += this.getPayloadLength();
        data[v2++] = (byte) this.version;
        v2 += Crc16Utils.writeInt32(data, v2, (long) this.entryCount);
        v2 += Crc16Utils.writeInt32(data, v2, (long) this.blockCount);
        v2 += Crc16Utils.writeInt16(data, v2, this.flags);
        v2 += Crc16Utils.writeInt32(data, v2, this.size);
        v2 += Crc16Utils.writeInt32(data, v2, this.timestamp);
        this.checksum = Crc16Utils.crc16WithPadding(data, v2);
        v2 += Crc16Utils.writeInt16(data, v2, this.checksum);
        return data;
    }

    public final long getSize() {
        return this.size;
    }

    public final int getPayloadLength() {
        return this.payloadLength;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    protected Object cloneInstance() {
        // Because the class implements Cloneable, the catch only converts the checked exception to
        // an unchecked one.
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}

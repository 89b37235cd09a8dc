/*
 * Parses and rebuilds a binary header of 22 + nameLength bytes: a one-byte name length, the name,
 * a kind byte, five big-endian numbers and a 16-bit checksum. The byte-array constructor checks
 * the length, the checksum and the kind byte before it stores anything. toBytes writes the same
 * layout back and recomputes the checksum, and copy gives the clone its own name array.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

class EncodedHeader implements Cloneable {
    private int nameLength;
    private byte[] nameBytes;
    private int headerCrc;
    private int timestamp;
    private int flags;
    private int mode;
    private long uncompressedLength;
    private long entryOffset;

    private int kind;

    public EncodedHeader() {
    }

    public EncodedHeader(byte[] data) {
        Guard.requireNonNull(data, EncodedStrings.decode(new byte[]{}));
        if (data.length < 23) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        // For a 5-byte name: length at 0, name at 1..5, kind at 6, numbers from offset 7, checksum
        // at 25..26, so at least 27 bytes are needed.
        int nameLen = data[0] & 0xff;
        if (data.length - 22 < nameLen) {
            throw new DecodeException(EncodedStrings.decode(new byte[]{}));
        }
        if (63 < nameLen || 1 > nameLen) {
            throw new DecodeException(EncodedStrings.decode(new byte[]{}));
        }
        final int offset = 2 + nameLen;
        // The checksum is found by passing its own position, just as toBytes does, and it is
        // checked before the kind byte and the fields.
        int computedHeaderCrc = Crc16Util.crcOfBytes(data, offset + 18);
        int storedHeaderCrc = Crc16Util.readInt16Be(data, offset + 18);
        if (computedHeaderCrc != storedHeaderCrc) {
            throw new DecodeException(EncodedStrings.decode(new byte[]{}));
        }
        if (data[1 + nameLen] != 0) {
            throw new DecodeException(EncodedStrings.decode(new byte[]{}));
        }
        nameLength = nameLen;
        nameBytes = new byte[nameLen];
        ArrayCopier.copy(Array.boxing(data), 1, Array.boxing(nameBytes), 0, nameLength);
        kind = data[(nameLength + 1)] & 0xff;
        timestamp = Crc16Util.readInt32Be(data, offset);
        flags = Crc16Util.readInt32Be(data, offset + 4);
        mode = Crc16Util.readInt16Be(data, offset + 8) & 0xffff;
        uncompressedLength = Crc16Util.readInt32Be(data, offset + 10);
        entryOffset = Crc16Util.readInt32Be(data, offset + 14);
        headerCrc = storedHeaderCrc;
    }

    public final EncodedHeader copy() {
        // Object.clone copies shallowly, so the name array is replaced below to keep the two
        // instances apart; a null name stays null.
        EncodedHeader clone = (EncodedHeader) cloneObject();
        if (nameBytes != null) {

            clone.nameBytes = TypeCast.cast(Array.boxing(nameBytes).deepClone(), byte[].class);
        }
        return clone;
    }

    public final byte[] toBytes() {
        // Each field is written at the offset the parsing constructor reads it from.
        byte[] bytes = new byte[1 + getNameLength() + 1 + 4 + 4 + 2 + 4 + 4 + 2];
        int pos = 0;
        bytes[pos++] = (byte) nameLength;
        ArrayCopier.copy(Array.boxing(nameBytes), 0, Array.boxing(bytes), pos, nameLength);
        pos += getNameLength();
        bytes[pos++] = (byte) kind;
        pos += Crc16Util.writeInt32Be(bytes, pos, timestamp);
        pos += Crc16Util.writeInt32Be(bytes, pos, flags);
        pos += Crc16Util.writeInt16Be(bytes, pos, mode);
        pos += Crc16Util.writeInt32Be(bytes, pos, uncompressedLength);
        pos += Crc16Util.writeInt32Be(bytes, pos, entryOffset);
        // This replaces the stored checksum with the one computed over the bytes just written.
        headerCrc = Crc16Util.crcOfBytes(bytes, pos);
        pos += Crc16Util.writeInt16Be(bytes, pos, headerCrc);
        return bytes;
    }

    public final long getUncompressedLength() {
        return uncompressedLength;
    }

    public final int getNameLength() {
        return nameLength;
    }

    public final long getEntryOffset() {
        return entryOffset;
    }

    protected Object cloneObject() {
        // The class implements Cloneable, so Object.clone does not throw here; the catch exists
        // only for the checked exception.
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}

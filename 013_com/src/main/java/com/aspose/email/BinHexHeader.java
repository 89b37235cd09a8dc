/*
 * Holds BinHex header fields and converts them from and to their byte layout: a name length byte
 * (1 to 63), the name, one byte that must be zero, then type and creator (4 bytes each), flags
 * (2), data and resource fork lengths (4 each) and a 2-byte CRC over everything before it. The
 * byte-array constructor checks size, name length, CRC and the zero byte before filling fields.
 * toBytes writes the same layout back and recomputes the CRC.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

class BinHexHeader implements Cloneable {
    private long dataLength;
    private int creator;
    private byte[] name;
    private int nameLength;
    private int fileType;
    private int flags;
    private int crc;
    private long resourceLength;
    private int version;

    public BinHexHeader() {
    }

    public BinHexHeader(final byte[] data) {
        ArgumentGuard.requireNonNull(data, ResourceStringDecoder.decode(new byte[]{}));
        // 23 bytes is the smallest header: a one-character name plus 22 fixed bytes.
        if (data.length < 23) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        final int length = data[0] & 0xFF;
        // A full header takes name length plus 22 bytes; extra trailing bytes are allowed, as the
        // decoder passes its 128-byte block.
        if (data.length - 22 < length) {
            throw new ParseException2(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (63 < length || 1 > length) {
            throw new ParseException2(ResourceStringDecoder.decode(new byte[]{}));
        }
        final int offset = 2 + length;
        // The CRC covers the bytes before offset+18, where the stored CRC sits; with a name length
        // of 5, the fields start at 7 and the CRC is at 25.
        final int computedCrc = CrcUtils.crcWithTrailer(data, offset + 18);
        final int storedCrc = CrcUtils.readInt16(data, offset + 18);
        if (computedCrc != storedCrc) {
            throw new ParseException2(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (data[1 + length] != 0) {
            throw new ParseException2(ResourceStringDecoder.decode(new byte[]{}));
        }
        this.nameLength = length;
        ArrayCopier.copy(Array.boxing(data), 1, Array.boxing(this.name = new byte[this.nameLength]), 0, this.nameLength);
        this.version = (data[this.nameLength + 1] & 0xFF);
        this.fileType = CrcUtils.readInt32(data, offset);
        this.creator = CrcUtils.readInt32(data, offset + 4);
        this.flags = (CrcUtils.readInt16(data, offset + 8) & 0xFFFF);
        this.dataLength = CrcUtils.readInt32(data, offset + 10);
        this.resourceLength = CrcUtils.readInt32(data, offset + 14);
        this.crc = storedCrc;
    }

    public final BinHexHeader copy() {
        // Clones the fields and duplicates the name, so the copies share no array.
        final BinHexHeader binHexHeader = (BinHexHeader) this.cloneObject();
        binHexHeader.name = ((this.name == null) ? null : TypeConverter.cast(Array.boxing(this.name).deepClone(), byte[].class));
        return binHexHeader;
    }

    public final byte[] toBytes() {
        int pos = 0;
        // Same layout as parsing: name length plus 22 bytes, so a 5-byte name gives 27 bytes.
        final byte[] bytes = new byte[1 + this.getNameLength() + 1 + 4 + 4 + 2 + 4 + 4 + 2];
        bytes[pos++] = (byte)this.nameLength;
        ArrayCopier.copy(Array.boxing(this.name), 0, Array.boxing(bytes), pos, this.nameLength);
        pos += this.getNameLength();
        bytes[pos++] = (byte)this.version;
        pos += CrcUtils.writeInt32(bytes, pos, (long) this.fileType);
        pos += CrcUtils.writeInt32(bytes, pos, (long) this.creator);
        pos += CrcUtils.writeInt16(bytes, pos, this.flags);
        pos += CrcUtils.writeInt32(bytes, pos, this.dataLength);
        pos += CrcUtils.writeInt32(bytes, pos, this.resourceLength);
        // The CRC is recomputed from the bytes just written, and the crc field is updated as a
        // side effect.
        this.crc = CrcUtils.crcWithTrailer(bytes, pos);
        CrcUtils.writeInt16(bytes, pos, this.crc);
        return bytes;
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

    protected Object cloneObject() {
        try {
            return this.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}

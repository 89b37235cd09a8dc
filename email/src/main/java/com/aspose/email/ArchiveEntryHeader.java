/*
 * Holds one fixed-size 128-byte archive directory entry and reads or writes it through the binary
 * reader and writer. The layout is: a 64-byte Unicode name field, a 16-bit name size, one byte
 * each for type and version, and 32-bit compressed size, uncompressed size and offset. These are
 * followed by a 16-byte GUID, a 32-bit created time, 64-bit modified and accessed times, a 32-bit
 * change time, a 32-bit file number and four zero bytes. The reading constructor and write use the
 * same field order, so a change to one must be matched in the other.
 */
package com.aspose.email;

import com.aspose.email.internal.b.PropertySetId;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class ArchiveEntryHeader {
    /**
     * Sizes and offset start at the all-ones 32-bit value 4294967295 (0xFFFFFFFF), and the GUID
     * starts as a copy of PropertySetId.EMPTY.
     */
    ArchiveEntryHeader()  {
        this.type = 0;
        this.version = 1;
        this.compressedSize = 4294967295L;
        this.uncompressedSize = 4294967295L;
        this.offset = 4294967295L;
        PropertySetId.EMPTY.copyTo(this.guid);
    }

    ArchiveEntryHeader(String name,boolean isDirectory,PropertySetId guid)  {
        this();
        this.name = name;
        // Directories get type 5 and change time 0xFFFFFFFF; files get type 1 and change time 0.
        this.type = (isDirectory ? 5 : 1);
        guid.copyTo(this.guid);
        this.changeTime = (isDirectory ? 4294967295L : 0L);
    }

    ArchiveEntryHeader(String name,int type,long fileNumber)  {
        this();
        this.name = name;
        this.type = type;
        this.fileNumber = fileNumber;
        this.changeTime = 4294967295L;
    }

    ArchiveEntryHeader(com.aspose.email.internal.io.BinaryReader reader)  {
        long start = reader.getBaseStream().getPosition();
        byte[] bytes = reader.readBytes(64);
        // The stored size counts the name bytes plus a 2-byte terminator, so nameSize - 2 bytes
        // are decoded. A size larger than the 64-byte field gives a null name.
        int nameSize = (0xffff & reader.readInt16());
        if (nameSize > 0) {
            this.name = ((nameSize > bytes.length) ? null : EncodingProvider.getUnicode().getString(bytes, 0, nameSize - 2));
        } else {
            this.name = null;
        }
        this.type = (0xff & reader.readByte());
        if (this.type == 0) {
            // Unused entry: skip the rest of its 128 bytes
            reader.getBaseStream().setPosition(start + 128L);
            return;
        }
        this.version = (0xff & reader.readByte());
        this.compressedSize = reader.readUInt32();
        this.uncompressedSize = reader.readUInt32();
        this.offset = reader.readUInt32();
        this.guid = new PropertySetId(reader.readBytes(16));
        this.createdTime = reader.readUInt32();
        this.modifiedTime = reader.readInt64();
        this.accessedTime = reader.readInt64();
        this.changeTime = reader.readUInt32();
        // The file number is masked to its low 32 bits. The last 32-bit value is read only to
        // consume the final four bytes of the entry.
        this.fileNumber = (0xffffffffL & reader.readUInt32());
        reader.readInt32();
    }

    final void write(com.aspose.email.internal.io.BinaryWriter writer)  {
        byte[] bytes = new byte[64];
        int nameSize = 0;
        if (!StringHelper.isNullOrEmpty(this.name)) {
            byte[] nameBytes = EncodingProvider.getUnicode().getBytes(this.name);
            // The 62-byte limit leaves room in the 64-byte field for the 2-byte terminator counted
            // in nameSize. For example, a two-character name encodes to 4 bytes and is written
            // with nameSize 6.
            if (nameBytes.length > 62) {
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { this.name }));
            }
            Array.copy(Array.boxing(nameBytes), 0, Array.boxing(bytes), 0, nameBytes.length);
            nameSize = 2 + nameBytes.length;
        }
        writer.writeBytes(bytes);
        writer.writeUInt16(nameSize);
        writer.writeByte((byte)this.type);
        writer.writeByte((byte)this.version);
        // Masking keeps only the low 32 bits, so a larger value is written truncated rather than
        // rejected.
        writer.writeUInt32(this.compressedSize & 0xffffffffL);
        writer.writeUInt32(this.uncompressedSize & 0xffffffffL);
        writer.writeUInt32(this.offset & 0xffffffffL);
        writer.writeBytes(this.guid.toByteArray());
        writer.writeUInt32(this.createdTime & 0xffffffffL);
        writer.writeInt64(this.modifiedTime);
        writer.writeInt64(this.accessedTime);
        writer.writeUInt32(this.changeTime & 0xffffffffL);
        writer.writeUInt32(this.fileNumber);
        writer.writeInt32(0);
    }

    String name;
    int type;
    int version;
    long compressedSize;
    long uncompressedSize;
    long offset;
    PropertySetId guid = new PropertySetId();
    long createdTime;
    long modifiedTime;
    long accessedTime;
    long changeTime;
    long fileNumber;
    boolean deleted;
}

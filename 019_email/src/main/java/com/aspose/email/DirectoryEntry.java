/*
 * Holds one 128-byte directory record of a compound file and converts it to and from bytes. The
 * constructors either build a fresh record, whose links use 0xFFFFFFFF as a no-entry value, or
 * parse one from a reader. write emits the fields in the order the reader consumes them.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DirectoryEntry {
    /**
     * The limit is in bytes: 62 bytes is 31 UTF-16 characters, and the 64-byte name area leaves
     * two bytes for the terminator, which the stored length counts.
     */
    static final int maxNameLength = 62;
    String name;
    int objectType;
    int colorFlag;
    long leftSiblingId;
    long rightSiblingId;
    long childId;
    Bytes classId = new Bytes();
    long stateBits;
    long creationTime;
    long modifiedTime;
    long startSector;
    long streamSize;
    boolean dirty;

    DirectoryEntry() {
        objectType = 0;
        colorFlag = 1;
        // 0xFFFFFFFF marks an absent sibling or child; DirectoryEntryList.tryGetEntry maps it to
        // null.
        leftSiblingId = 0xFFFFFFFFL;
        rightSiblingId = 0xFFFFFFFFL;
        childId = 0xFFFFFFFFL;
        Bytes.EMPTY.cloneTo(classId);
    }

    DirectoryEntry(String name, boolean isStorage, Bytes classId) {
        this();
        this.name = name;
        // isStorage selects object type 5, otherwise 1; storages get start sector 0xFFFFFFFF and
        // other entries start at 0.
        objectType = isStorage ? 5 : 1;
        classId.cloneTo(this.classId);
        startSector = isStorage ? 0xFFFFFFFFL : 0;
    }

    DirectoryEntry(String name, int mapping, long streamSize) {
        this();
        this.name = name;
        this.objectType = mapping;
        this.streamSize = streamSize;
        startSector = 0xFFFFFFFFL;
    }

    DirectoryEntry(com.aspose.email.internal.io.BinaryReader reader) {
        // The record's start position is kept so that an unused record can skip to its end 128
        // bytes later. This constructor does not call this(), so any field not read below keeps
        // its Java default, and classId is an empty Bytes from its initializer.
        long limit = reader.getBaseStream().getPosition();
        byte[] buf = reader.readBytes(maxNameLength + 2);
        // The stored length is in bytes and includes the two-byte terminator. For example, "Root"
        // is stored as 10 and decoded from the first 8 bytes. A length above 64 yields a null
        // name.
        int nameLength = reader.readInt16() & 0xFFFF;
        if (nameLength > 0) {
            name = nameLength > buf.length
                    ? null
                    : com.aspose.email.internal.text.TextEncoding.getUnicode().getString(buf, 0, nameLength - 2);
        } else {
            name = null;
        }

        objectType = reader.readByte() & 0xFF;
        if (objectType == 0) {
            // unused entry: skip the rest of the 128-byte record
            reader.getBaseStream().setPosition(limit + 128);
            return;
        }

        colorFlag = reader.readByte() & 0xFF;
        leftSiblingId = reader.readUInt32();
        rightSiblingId = reader.readUInt32();
        childId = reader.readUInt32();
        classId = new Bytes(reader.readBytes(16));
        stateBits = reader.readUInt32();
        creationTime = reader.readInt64();
        modifiedTime = reader.readInt64();
        startSector = reader.readUInt32();
        streamSize = reader.readUInt32() & 0xFFFFFFFFL;

        // The last four bytes of the record are read and discarded; write emits zero there.
        reader.readInt32();
    }

    final void write(com.aspose.email.internal.io.BinaryWriter writer) {
        int nameLength;
        byte[] buf = new byte[maxNameLength + 2];
        if (StringChecks.isNotEmpty(name)) {
            byte[] nameBytes = com.aspose.email.internal.text.TextEncoding.getUnicode().getBytes(name);
            // Example: a 31-character name encodes to 62 bytes and fits, while 32 characters give
            // 64 bytes and throw.
            if (nameBytes.length > maxNameLength) {
                throw new InvalidOperationException(StringHelper.format(zblm.a(new byte[]{}), new Object[]{name}));
            }
            Array.copy(Array.boxing(nameBytes), 0, Array.boxing(buf), 0, nameBytes.length);
            nameLength = nameBytes.length + 2;
        } else {
            nameLength = 0;
        }

        // The whole 64-byte area is written, zero-filled after the name, so every record keeps its
        // 128-byte size.
        writer.write(buf);
        writer.writeUInt16(nameLength);
        writer.writeByte((byte) objectType);
        writer.writeByte((byte) colorFlag);

        writer.writeUInt32(leftSiblingId & 0xFFFFFFFFL);
        writer.writeUInt32(rightSiblingId & 0xFFFFFFFFL);
        writer.writeUInt32(childId & 0xFFFFFFFFL);

        writer.write(classId.toByteArray());
        writer.writeUInt32(stateBits & 0xFFFFFFFFL);
        writer.writeInt64(creationTime);
        writer.writeInt64(modifiedTime);
        writer.writeUInt32(startSector & 0xFFFFFFFFL);
        writer.writeUInt32(streamSize);
        writer.writeInt32(0);
    }
}

/*
 * Holds one 128-byte directory record of a structured storage file. A record is either built in
 * memory through the constructors or read from a BinaryReader, and writeEntry writes it back field
 * by field in the same order.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayHelper;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.text.Encoding;

// A directory entry takes 128 bytes:
// 64-byte name, 2-byte name length in bytes (including the terminator),
// entry type, color flag, left sibling, right sibling, child,
// 16-byte CLSID, state bits, creation time, modification time,
// start sector, size and 4 trailing bytes written as zero.
class DirectoryEntry {
    
    String name;
    int type;
    int colorFlag;
    long leftSibling;
    long rightSibling;
    long child;
    Guid clsid = new Guid();
    long stateBits;
    long createTime;
    long modifyTime;
    long startSector;
    long size;
    boolean flagged;
    
    /**
     * Defaults mark the siblings and the child with the all-ones 32-bit value, which
     * DirectoryEntryCollection.findEntry treats as no entry, and copy the empty GUID into clsid.
     */
    DirectoryEntry() {
        this.type = 0;
        this.colorFlag = 1;
        this.leftSibling = 4294967295L;
        this.rightSibling = 4294967295L;
        this.child = 4294967295L;
        Guid.EMPTY.copyTo(this.clsid);
    }
    
    DirectoryEntry(final String name, final boolean isRoot, final Guid clsid) {
        this();
        this.name = name;
        // A root entry gets type 5 and the all-ones start sector; any other entry gets type 1 and
        // start sector 0.
        this.type = (isRoot ? 5 : 1);
        clsid.copyTo(this.clsid);
        this.startSector = (isRoot ? 4294967295L : 0L);
    }
    
    DirectoryEntry(final String name, final int type, final long size) {
        this();
        this.name = name;
        this.type = type;
        this.size = size;
        this.startSector = 4294967295L;
    }
    
    /**
     * Reads exactly one record, so the reader must already sit at the start of a record. Fields
     * that are not read keep their Java defaults, not the values set by the no-argument
     * constructor.
     */
    DirectoryEntry(final BinaryReader baseReader) {
        final int startPosition = (int)baseReader.getBaseStream().getPosition();
        final byte[] bytes = baseReader.readBytes(64);
        final int nameLength = baseReader.readInt16() & 0xFFFF;
        // The stored length counts bytes including the two-byte terminator, so a length of 22
        // yields 20 bytes, which is ten UTF-16 characters; a length over 64 cannot fit the name
        // field and is reported as corruption.
        if (nameLength > 0) {
            if (nameLength > bytes.length) {
                throw new IllegalStateException("The structured storage seems to be corrupt.");
            }
            this.name = Encoding.UNICODE.getString(bytes, 0, nameLength - 2);
        }
        else {
            this.name = null;
        }
        this.type = (baseReader.readByte() & 0xFF);
        // An unused entry skips its remaining fields by seeking to the end of the record, so the
        // next read starts on the following record.
        if (this.type == 0) {
            baseReader.getBaseStream().setPosition(startPosition + 128);
            return;
        }
        this.colorFlag = (baseReader.readByte() & 0xFF);
        this.leftSibling = baseReader.readUInt32();
        this.rightSibling = baseReader.readUInt32();
        this.child = baseReader.readUInt32();
        this.clsid = new Guid(baseReader.readBytes(16));
        this.stateBits = baseReader.readUInt32();
        this.createTime = baseReader.readInt64();
        this.modifyTime = baseReader.readInt64();
        this.startSector = baseReader.readUInt32();
        this.size = (baseReader.readUInt32() & 0xFFFFFFFFL);
        // Reads and discards the four trailing bytes so the reader stays aligned on 128-byte
        // records.
        baseReader.readInt32();
    }
    
    void writeEntry(final BinaryWriter writer) {
        final byte[] array = new byte[64];
        int nameLength;
        if (TextHelper.isNotEmpty(this.name)) {
            final byte[] nameBytes = Encoding.UNICODE.getBytes(this.name);
            // 62 bytes, which is 31 UTF-16 characters, is the most that leaves room for the
            // two-byte terminator inside the 64-byte field; the bytes after the copied name stay
            // zero.
            if (nameBytes.length > 62) {
                throw new IllegalStateException(StringHelper.format("The name '{0}' is too long for writing to structured storage.", new Object[] { this.name }));
            }
            ArrayHelper.copy(nameBytes, 0, array, 0, nameBytes.length);
            nameLength = nameBytes.length + 2;
        }
        else {
            nameLength = 0;
        }
        writer.write(array);
        writer.writeUInt16(nameLength);
        writer.write((byte)this.type);
        writer.write((byte)this.colorFlag);
        writer.writeUInt32(this.leftSibling & 0xFFFFFFFFL);
        writer.writeUInt32(this.rightSibling & 0xFFFFFFFFL);
        writer.writeUInt32(this.child & 0xFFFFFFFFL);
        writer.write(this.clsid.toByteArray());
        writer.writeUInt32(this.stateBits & 0xFFFFFFFFL);
        writer.writeInt64(this.createTime);
        writer.writeInt64(this.modifyTime);
        writer.writeUInt32(this.startSector & 0xFFFFFFFFL);
        writer.writeUInt32(this.size);
        writer.writeInt32(0);
    }
}

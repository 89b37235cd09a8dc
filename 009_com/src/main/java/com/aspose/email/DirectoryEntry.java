/*
 * Models one 128-byte directory record of a compound file: a UTF-16 name of up to 64 bytes, the
 * type and color, the left, right and child ids that link records into a tree, a class id, time
 * stamps, a start sector and a stream size. A record is built empty, as a storage or stream, or
 * with a given type. It can also be parsed by the reader constructor and written back by write,
 * and DirectoryEntryList writes whole lists of these records.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.e.util.binary.BinaryDataReader;
import com.belvovio.parser.internal.c.a.e.util.binary.BinaryDataWriter;
import com.belvovio.parser.internal.c.a.e.util.lang.ISeriesElement;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.encoding.unicode.Encoding;

class DirectoryEntry {
    String entryName;
    int objectType;
    int colorFlag;
    /**
     * These are entry ids, where 0xffffffff means no linked entry.
     */
    long leftSiblingId, rightSiblingId, childId;
    ISeriesElement clsid = new ISeriesElement();
    long createTime;
    long modifyTime, accessTime;
    long startSector, streamSize;
    boolean modified;

    /**
     * Builds the empty record that DirectoryEntryList also writes as padding; each link starts at
     * 0xffffffff, which tryGetEntry treats as absent.
     */
    DirectoryEntry() {
        this.objectType = 0x00;
        this.colorFlag = 0x01;
        this.leftSiblingId = 0xffffffffL;
        this.rightSiblingId = 0xffffffffL;
        this.childId = 0xffffffffL;
        ISeriesElement.EMPTY.copyTo(this.clsid);
    }

    DirectoryEntry(String name, boolean storage, ISeriesElement classId) {
        this();
        this.entryName = name;
        // A storage gets type 5 and start sector 0xffffffff, meaning no chain; a stream gets type
        // 1 and starts at sector 0.
        this.objectType = storage ? 0x05 : 0x01;
        classId.copyTo(this.clsid);
        this.startSector = storage ? 0xffffffffL : 0x00;
    }

    DirectoryEntry(String name, int objectType, long recordLength) {
        this();
        this.entryName = name;
        this.objectType = objectType;
        this.streamSize = recordLength;
        this.startSector = 0xffffffffL; // default to "no stream chain"
    }

    /**
     * Reads one record from the current position, and both paths leave the stream 128 bytes past
     * the start, either by reading every field or by seeking.
     */
    DirectoryEntry(BinaryDataReader reader) {
        long position = reader.getStream().getPosition();
        byte[] nameBuffer = reader.readBytes(64);
        int nameSize = reader.readUnsignedShort() & 0xffff;

        if (nameSize > 0) {
            // A size above the 64-byte buffer can't be decoded, so the name is left null.
            if (nameSize > nameBuffer.length) {
                this.entryName = null;
            } else {
                // The size counts the 2-byte terminator, so a size of 10 decodes 8 bytes, which is
                // four UTF-16 characters.
                this.entryName = Encoding.getUnicode().getString(nameBuffer, 0, nameSize - 2); // don't include 16-bit zero :)
            }
        } else {
            this.entryName = null;
        }

        this.objectType = reader.readByte() & 0xff;

        // Type 0 marks an unused record, whose other fields keep Java defaults: zero links, not
        // 0xffffffff, because this constructor does not call this().
        if (this.objectType == 0) {
            reader.getStream().setPosition(position + 128); // advance further a no-content record
            return;
        }

        this.colorFlag = reader.readByte() & 0xff;
        this.leftSiblingId = reader.readUnsignedInt();
        this.rightSiblingId = reader.readUnsignedInt();
        this.childId = reader.readUnsignedInt();
        this.clsid = new ISeriesElement(reader.readBytes(16));
        this.createTime = reader.readUnsignedInt();
        this.modifyTime = reader.readUnsignedLong();
        this.accessTime = reader.readUnsignedLong();
        this.startSector = reader.readUnsignedInt();
        this.streamSize = reader.readUnsignedInt() & 0xffffffffL;
        // The last 4 bytes are skipped so the record totals 128: 64 name + 2 size + 2 type and
        // color + 12 links + 16 class id + 4 + 8 + 8 times + 4 start + 4 size + 4.
        reader.readInt(); // 4 unused high byte field, just skip to next 128 header
    }

    /**
     * Writes the same 128-byte layout, in the same order, that the reader constructor reads; a
     * name that TextUtils.hasValue rejects is written as 64 zero bytes with size 0.
     */
    final void write(BinaryDataWriter writer) {
        byte[] nameBuffer = new byte[64];
        int nameSize = 0;

        if (TextUtils.hasValue(entryName)) {
            byte[] buf = Encoding.getUnicode().getBytes(entryName);
            // Two of the 64 bytes are kept for the terminator, so a name over 62 encoded bytes (31
            // UTF-16 code units) throws.
            if (buf.length > 62)
                throw new InvalidOperationException2(InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { entryName }));

            SystemArray.copyRange(SystemArray.wrap(buf), 0, SystemArray.wrap(nameBuffer), 0, buf.length);
            nameSize = buf.length + 2; // include zero terminator
        }

        writer.writeBytes(nameBuffer);
        writer.writeInt16(nameSize);
        writer.writeByte((byte) this.objectType);
        writer.writeByte((byte) this.colorFlag);
        writer.writeLongAsInt(this.leftSiblingId & 0xffffffffL);
        writer.writeLongAsInt(this.rightSiblingId & 0xffffffffL);
        writer.writeLongAsInt(this.childId & 0xffffffffL);
        writer.writeBytes(this.clsid.toByteArray());
        writer.writeLongAsInt(this.createTime & 0xffffffffL);
        writer.writeUnsignedLong(this.modifyTime);
        writer.writeUnsignedLong(this.accessTime);
        writer.writeLongAsInt(this.startSector & 0xffffffffL);
        writer.writeLongAsInt(this.streamSize);
        writer.writeInt(0);
    }
}

/*
 * Models one 128-byte directory record of a compound file: its name, type, color, sibling and
 * child links, class id, state bits, two timestamps, start sector and stream size. Records are
 * built in memory through the constructors or parsed from a BinaryReader positioned at a record.
 * writeTo emits the same fields in the same order and widths, so a parsed record can be written
 * back.
 */
package com.aspose.email;

import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DirectoryEntry {
    String name;

    int type;

    int color;

    long leftSibling;

    long rightSibling;

    long childId;

    PropertyGroup clsid = new PropertyGroup();

    long stateBits;

    long createdTime;

    long modifiedTime;

    long startSector;

    long streamSize;

    boolean isMiniStream;

    DirectoryEntry() {
        type = 0x00;
        color = 0x01;
        // 0xFFFFFFFF: no sibling or child entry
        leftSibling = 4294967295L;
        rightSibling = 4294967295L;
        childId = 4294967295L;
        PropertyGroup.EMPTY.copyTo(clsid);
    }

    DirectoryEntry(String name, boolean isStream, PropertyGroup clsid) {
        this();
        this.name = name;
        this.type = isStream ? 5 : 1;
        clsid.copyTo(this.clsid);
        // Entries created with isStream true get type 5 and start sector 0xFFFFFFFF; the others
        // get type 1 and start sector 0.
        this.startSector = isStream ? 4294967295L : 0L;
    }

    DirectoryEntry(String name, int type, long length) {
        this();
        this.name = name;
        this.type = type;
        this.streamSize = length;
        this.startSector = 4294967295L;
    }

    /**
     * Reads 64 name bytes, a 2-byte name length, type, color, three 4-byte links, a 16-byte class
     * id, 4-byte state bits, two 8-byte times, a 4-byte start sector, a 4-byte size and 4 trailing
     * bytes, 128 bytes in all. It does not call this(), so any field it skips keeps Java's zero
     * default rather than the 0xFFFFFFFF link values.
     */
    DirectoryEntry(BinaryReader reader) {
        int startPos = (int) reader.getBaseStream().getPosition();
        // read name
        byte[] rawName = reader.readBytes(64);
        int n = reader.readInt16() & 0xFFFF;
        if (n > 0) {
            // The stored length counts a 2-byte terminator, so n - 2 bytes are decoded as UTF-16;
            // for "Root" n is 10 and 8 bytes are decoded. A length over 64 cannot fit the field
            // and gives a null name.
            this.name = n > rawName.length ? null : TextEncoding.getUnicode().getString(rawName, 0, n - 2);
        } else
            this.name = null;
        this.type = reader.readByte() & 0xFF;
        if (this.type == 0) {
            // empty entry: skip the rest of the 128-byte record
            reader.getBaseStream().setPosition(startPos + 128);
            return;
        }
        this.color = reader.readByte() & 0xFF;
        this.leftSibling = reader.readUInt32();
        this.rightSibling = reader.readUInt32();
        this.childId = reader.readUInt32();
        this.clsid = new PropertyGroup(reader.readBytes(16));
        this.stateBits = reader.readUInt32();// read 4b into 8b
        this.createdTime = reader.readInt64();
        this.modifiedTime = reader.readInt64();
        this.startSector = reader.readUInt32();
        this.streamSize = reader.readUInt32() & 0xFFFFFFFFL;
        // Consumes the last four bytes so the reader stops exactly at the end of the record.
        reader.readInt32();

    }

    void writeTo(BinaryWriter writer) {
        byte[] temp = new byte[64];
        int rawNameLength = 0;
        if (StringUtils.isNotBlank(name)) {
            byte[] rawName = TextEncoding.getUnicode().getBytes(name);
            // The 64-byte field must keep 2 bytes for the terminator, so at most 31 UTF-16
            // characters fit; temp is zero-filled, which supplies those terminator bytes.
            if (rawName.length > 62) {
                throw new InvalidOperationException(StringHelper.format(
                        StringDecoder.decode(new byte[]{}),
                        new Object[]{name}));
            }
            Array.copy(Array.boxing(rawName), 0, Array.boxing(temp), 0,
                    rawName.length);
            rawNameLength = rawName.length + 2;
        }
        writer.write(temp);
        writer.writeUInt16(rawNameLength);
        writer.writeByte((byte) type);
        writer.writeByte((byte) color);
        // Each link and the other 4-byte fields are masked to their low 32 bits before being
        // written as unsigned values.
        writer.writeUInt32(leftSibling & 0xFFFFFFFFL);
        writer.writeUInt32(rightSibling & 0xFFFFFFFFL);
        writer.writeUInt32(childId & 0xFFFFFFFFL);
        writer.write(clsid.toByteArray());
        writer.writeUInt32(stateBits & 0xFFFFFFFFL);
        writer.writeInt64(createdTime);
        writer.writeInt64(modifiedTime);
        writer.writeUInt32(startSector & 0xFFFFFFFFL);
        writer.writeUInt32(streamSize);
        writer.writeInt32(0);
    }
}

/*
 * Holds the fixed header of a compound binary storage file, either read from a BinaryReader or
 * created with defaults, and written back by write. Reading and writing follow the same field
 * order, 76 bytes in all, so a field added to one must be added to the other at the same offset.
 * The format version chooses the block size kept in the BlockLayout, which getBlockTable exposes
 * and getMiniFatSize uses.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

class StorageHeader {
    private final BlockLayout table = new BlockLayout();
    int clientVersion;
    int formatVersion;
    int sectorShift;
    int miniSectorShift;
    int sectorCount;
    int fatSectorCount;
    /**
     * Fields stored on disk as unsigned 32-bit values are longs so values above Integer.MAX_VALUE
     * are kept; write masks them back to 32 bits.
     */
    long firstDirSector;
    long miniStreamCutoff;
    long firstMiniFatSector;
    int miniFatSectorCount;
    long firstDifatSector;
    int difatSectorCount;

    StorageHeader() {
        // Defaults
        clientVersion = 33;
        formatVersion = 3; // Format 3 is used
        sectorShift = 9; // 2 ^ 9 = 512 - default
        miniSectorShift = 6; // 2 ^ 6 = 64 - default
        // 0x1000 is 4096 bytes, the threshold isLargeStream compares against.
        miniStreamCutoff = 0x1000;
    }

    StorageHeader(BinaryReader reader) {
        // Read CFB header
        long signature = reader.readInt64();
        if (signature != -2226271756974174256L) // compound file signature
            throw new InvalidOperationException(StringDecoder.a(new byte[]{}));

        // Skips the 16 bytes after the signature; write emits zeros in that place.
        reader.readBytes(16);
        clientVersion = reader.readUInt16();
        formatVersion = reader.readUInt16();
        // The version is masked to 16 bits before comparison. Only versions 3 and 4 are accepted,
        // giving blocks of 512 and 4096 bytes.
        if ((formatVersion & 0xFFFF) == 4) {
            // 4 KB block (sectors) version
            table.setBlockSize(4096);
        } else if ((formatVersion & 0xFFFF) == 3) {
            // 512 b version
            table.setBlockSize(512);
        } else {
            throw new NotSupportedException(StringDecoder.a(new byte[]{}));
        }

        // Byte order
        reader.readUInt16();
        sectorShift = reader.readUInt16();
        miniSectorShift = reader.readUInt16();
        reader.readUInt16(); // Should be 0!
        // This 32-bit read and the 16-bit read before it skip six reserved bytes, matched by
        // writeInt16 and writeInt32 in write.
        reader.readUInt32();
        sectorCount = reader.readInt32();
        fatSectorCount = reader.readInt32();
        firstDirSector = reader.readUInt32();
        reader.readUInt32();
        miniStreamCutoff = reader.readUInt32();
        firstMiniFatSector = reader.readUInt32();
        miniFatSectorCount = reader.readInt32();
        firstDifatSector = reader.readUInt32();
        difatSectorCount = reader.readInt32();
    }

    void write(BinaryWriter writer) {
        // Write header
        writer.writeInt64(-2226271756974174256L);
        // Padding. GUID
        writer.write(new byte[16]);
        // Version
        writer.writeUInt16(clientVersion & 0xFFFF);
        // Values are masked to their low 16 bits, so anything above 0xFFFF is truncated on write.
        writer.writeUInt16(formatVersion & 0xFFFF);
        // Order
        writer.writeUInt16(0xFFFE);
        // Sector size
        writer.writeUInt16(sectorShift & 0xFFFF);
        // Block size
        writer.writeUInt16(miniSectorShift & 0xFFFF);
        // reserved
        writer.writeInt16((short) 0);
        writer.writeInt32(0);
        // Sections
        writer.writeInt32(sectorCount);
        writer.writeInt32(fatSectorCount);
        writer.writeUInt32(firstDirSector & 0xFFFFFFFFL);
        // transaction signature number
        writer.writeInt32(0);
        writer.writeUInt32(miniStreamCutoff & 0xFFFFFFFFL);
        writer.writeUInt32(firstMiniFatSector & 0xFFFFFFFFL);
        writer.writeInt32(miniFatSectorCount);
        writer.writeUInt32(firstDifatSector & 0xFFFFFFFFL);
        writer.writeInt32(difatSectorCount);
    }

    /**
     * With the default cutoff of 4096, a length of 4096 counts as large and 4095 does not.
     */
    final boolean isLargeStream(long length) {
        //
        // The length of the stream until stream comes to the Large FAT format
        //
        return length >= (miniStreamCutoff & 0xFFFFFFFFL);
    }

    final int getMiniFatSize() {
        // Multiplies the mini FAT sector count by the block size; two sectors of 512 bytes give
        // 1024.
        return miniFatSectorCount * table.getBlockSize();
    }

    final BlockLayout getBlockTable() {
        return table;
    }
}

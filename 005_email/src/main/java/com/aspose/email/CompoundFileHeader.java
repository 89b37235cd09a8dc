/*
 * Reads and writes a fixed-layout binary header of 76 bytes: a 64-bit signature, 16 skipped bytes,
 * then 16- and 32-bit count and position fields, with reserved slots skipped on read and written
 * as constants. The reading constructor also sets the block size of the held BlockLayout from the
 * version: 4096 for version 4 and 512 for version 3. writeTo emits the fields in the same order
 * the reader consumes them, so a header that is read and then written keeps its field values.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

class CompoundFileHeader
{
    /**
     * These defaults apply only to headers built with the no-argument constructor; the reading
     * constructor overwrites every one of them.
     */
    int maxSize = 33;
    int version = 3;
    int sizeShift = 9;
    int blockShift = 6;
    int rootEntry;
    int fatCount;
    long firstFatSector;
    long blockSize = 4096;
    long totalBlocks;
    int miniFatCount;
    long miniFatStart;
    int difatCount;
    private final BlockLayout blockTable = new BlockLayout();


    CompoundFileHeader()
    {
    }

    CompoundFileHeader(com.aspose.email.internal.io.BinaryReader reader)
    {
        // The first eight bytes must equal this fixed value; any other value stops reading with an
        // InvalidOperationException before any field is set.
        if (reader.readUInt64() != -2226271756974174256L)
        {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));

        }

        reader.readBytes(16);

        this.maxSize = reader.readUInt16();
        this.version = reader.readUInt16();
        // Only versions 4 and 3 are accepted, compared on the low 16 bits; any other version
        // throws NotSupportedException and leaves the BlockLayout unchanged.
        if ((version & 0xFFFF) == 4)
        {
            this.blockTable.setBlockSize(4096);
        }
        else if ((version & 0xFFFF) == 3)
        {
            this.blockTable.setBlockSize(512);
        }
        else
        {
            throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // The unnamed slots here and below are read only to advance the reader; writeTo puts 65534
        // or zeros in the same positions.
        reader.readUInt16();
        sizeShift = reader.readUInt16();
        blockShift = reader.readUInt16();
        reader.readUInt16();
        reader.readUInt32();
        rootEntry = reader.readInt32();
        fatCount = reader.readInt32();
        firstFatSector = reader.readUInt32();
        reader.readUInt32();
        blockSize = reader.readUInt32();
        totalBlocks = reader.readUInt32();
        miniFatCount = reader.readInt32();
        miniFatStart = reader.readUInt32();
        difatCount = reader.readInt32();
    }

    void writeTo(com.aspose.email.internal.io.BinaryWriter writer)
    {
        writer.writeUInt64(-2226271756974174256L);
        byte buffer[] = new byte[16];
        writer.writeBytes(buffer);
        writer.writeUInt16(maxSize & 0xFFFF);
        writer.writeUInt16(version & 0xFFFF);
        writer.writeUInt16(65534);
        writer.writeUInt16(sizeShift & 0xFFFF);
        writer.writeUInt16(blockShift & 0xFFFF);
        writer.writeInt16((short) 0);
        writer.writeInt32(0);
        writer.writeInt32(rootEntry);
        writer.writeInt32(fatCount);
        writer.writeUInt32(firstFatSector & 0xFFFFFFFFL);
        writer.writeInt32(0);
        writer.writeUInt32(blockSize & 0xFFFFFFFFL);
        writer.writeUInt32(totalBlocks & 0xFFFFFFFFL);
        writer.writeInt32(miniFatCount);
        writer.writeUInt32(miniFatStart & 0xFFFFFFFFL);
        writer.writeInt32(difatCount);
    }



    /**
     * True when blockId is at or above the blockSize field taken as unsigned 32 bits; with
     * blockSize 4096, ids 0 to 4095 are inside and 4096 is beyond.
     */
    final boolean isBeyondSize(long blockId)
    {
        return blockId >= (this.blockSize & 0xFFFFFFFFL);
    }

    final int getTotalSize()
    {
        // Multiplies miniFatCount by the BlockLayout block size; for a version 3 header with
        // miniFatCount 2 that is 2 * 512 = 1024.
        return this.miniFatCount * blockTable.getBlockSize();
    }

    /**
     * Returns the same BlockLayout instance this header holds, so changes made through it are seen
     * by the header.
     */
    final BlockLayout getBlockTable()
    {
        return this.blockTable;
    }
}

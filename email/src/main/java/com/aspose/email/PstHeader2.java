/*
 * Reads and writes a fixed-layout binary header. The reading constructor checks an 8-byte
 * signature, skips 16 bytes, and then reads the fields in the same order and widths that writeTo
 * writes them, discarding the reserved fields. clientVersion sets the block size in pageSettings:
 * 4 gives 4096 bytes, 3 gives 512, and any other value is rejected. computeSize multiplies
 * entryCount by that block size, and exceedsThreshold compares a value with pageThreshold as an
 * unsigned number.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

class PstHeader2
{
    final BlockLayout getPageSettings()
    {
        return pageSettings;
    }

    private final BlockLayout pageSettings = new BlockLayout();

    /**
     * These defaults are what writeTo writes for a header that was not read from input. All other
     * fields stay 0.
     */
    PstHeader2()
    {
        this.pageCount = 33;
        this.clientVersion = 3;
        this.sizeShift = 9;
        this.blockShift = 6;
        this.pageThreshold = 0x1000;
    }

    PstHeader2(BinaryReader reader)
    {
        long sig = reader.readInt64();
        // The signature must equal the constant that writeTo writes, or an
        // InvalidOperationException is thrown.
        if (sig != -2226271756974174256L)
        {
            throw new InvalidOperationException(zbpb.a(new byte[]{}));
        }

        // writeTo fills these 16 bytes with zeros.
        reader.skip(16);
        this.pageCount = reader.readUInt16();
        this.clientVersion = reader.readUInt16();
        if ((this.clientVersion & 0xffff) == 4)
        {
            pageSettings.setBlockSize(0x1000); // 4096-byte blocks
        }
        else if ((this.clientVersion & 0xffff) == 3)
        {
            pageSettings.setBlockSize(0x200); // 512-byte blocks
        }
        else
        {
            throw new NotSupportedException(zbpb.a(new byte[]{}));
        }

        // This is a reserved field, which writeTo writes as 0xfffe.
        reader.readUInt16();
        this.sizeShift = reader.readUInt16();
        this.blockShift = reader.readUInt16();
        // Two reserved fields are read here, a 2-byte and a 4-byte one, and writeTo writes both as
        // zero.
        reader.readUInt16();
        reader.readUInt32();
        this.rootOffsetLow = reader.readInt32();
        this.rootSize = reader.readInt32();
        this.totalSize = reader.readUInt32();

        // This 4-byte reserved field is written back as 0.
        reader.readUInt32();

        this.pageThreshold = reader.readUInt32();
        this.lastOffset = reader.readUInt32();
        this.entryCount = reader.readInt32();
        this.mapOffset = reader.readUInt32();
        this.mapCount = reader.readInt32();
    }

    int pageCount;
    int clientVersion;
    int sizeShift;
    int blockShift;
    int rootOffsetLow;
    int rootSize;
    long totalSize;
    long pageThreshold;
    long lastOffset;
    int entryCount;
    long mapOffset;
    int mapCount;

    void writeTo(BinaryWriter writer)
    {
        writer.writeInt64(-2226271756974174256L);
        byte[] bytes = new byte[16];
        writer.write(bytes);
        writer.writeUInt16(this.pageCount & 0xffff);
        writer.writeUInt16(this.clientVersion & 0xffff);
        writer.writeUInt16(0xfffe);
        writer.writeUInt16(this.sizeShift  & 0xffff);
        writer.writeUInt16(this.blockShift & 0xffff);
        writer.writeInt16(( short)0);

        writer.writeInt32(0);
        writer.writeInt32(this.rootOffsetLow);
        writer.writeInt32(this.rootSize);

        // Masking keeps the low 32 bits of each long field for the unsigned write.
        writer.writeUInt32(this.totalSize & 0xffffffffL);

        writer.writeInt32(0);

        writer.writeUInt32(this.pageThreshold & 0xffffffffL);
        writer.writeUInt32(this.lastOffset & 0xffffffffL);
        writer.writeInt32(this.entryCount);

        writer.writeUInt32(this.mapOffset & 0xffffffffL);
        writer.writeInt32(this.mapCount);
    }

    final boolean exceedsThreshold(long value)
    {
        // With the default threshold of 0x1000, 4096 returns true and 4095 returns false.
        return value >= (this.pageThreshold & 0xffffffffL);
    }

    final int computeSize()
    {
        // For example, 10 entries with 512-byte blocks give 5120.
        return this.entryCount * pageSettings.getBlockSize();
    }
}

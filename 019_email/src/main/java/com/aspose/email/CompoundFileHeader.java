/*
 * Reads and writes a compound file header. The reading constructor checks a fixed 64-bit
 * signature, sets the block size from the major version, and loads the sector counts and start
 * sectors. write emits the same fields in the same order, with the class id and reserved slots
 * zeroed. The no-argument constructor supplies version 3 defaults for a new header.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

class CompoundFileHeader
{
    CompoundFileHeader()
    {
        minorVersion = 33;
        majorVersion = 3;
        sectorShift = 9;
        miniSectorShift = 6;
        miniStreamCutoff = 4096L;
    }

    CompoundFileHeader(BinaryReader reader)
    {
        long ident = reader.readInt64();

        if (ident != -2226271756974174256L)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        reader.readBytes(16); // ClassId
        this.minorVersion = reader.readUInt16();
        this.majorVersion = reader.readUInt16();

        // Masking with 0xFFFF compares the version as unsigned 16 bits: 4 gives 4096-byte blocks,
        // 3 gives 512, and anything else throws NotSupportedException.
        if ((this.majorVersion & 0xFFFF) == 4)
        {
            this.sectorInfo.setBlockSize(4096);
        }
        else if ((this.majorVersion & 0xFFFF) == 3)
        {
            this.sectorInfo.setBlockSize(512);
        }
        else
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        // The byte order and reserved values are read only to advance past them; their values are
        // dropped.
        reader.readUInt16(); // ByteOrder
        this.sectorShift = reader.readUInt16();
        this.miniSectorShift = reader.readUInt16();
        reader.readUInt16(); // Reserved 1
        reader.readUInt32(); // Reserved 2

        this.directorySectorCount = reader.readInt32();
        this.fatSectorCount = reader.readInt32();
        this.firstDirectorySector = reader.readUInt32();

        reader.readUInt32(); // TransactionSignatureNumber
        this.miniStreamCutoff = reader.readUInt32();
        this.firstMiniFatSector = reader.readUInt32();
        this.miniFatSectorCount = reader.readInt32();
        this.firstDifatSector = reader.readUInt32();
        this.difatSectorCount = reader.readInt32();
    }

    void write(BinaryWriter writer)
    {
        // Follows the field order of the reading constructor. The class id, reserved fields and
        // signature are written as zeros, whatever was read.
        writer.writeInt64(-2226271756974174256L);
        writer.writeBytes(new byte[16]); // CLSID
        writer.writeUInt16(this.minorVersion & 0xFFFF);
        writer.writeUInt16(this.majorVersion & 0xFFFF);
        writer.writeUInt16(65534); // Byte order
        writer.writeUInt16(this.sectorShift & 0xFFFF);
        writer.writeUInt16(this.miniSectorShift & 0xFFFF);
        writer.writeInt16((short)0); // Reserved1
        writer.writeInt32(0); // Reserved2
        writer.writeInt32(this.directorySectorCount);
        writer.writeInt32(this.fatSectorCount);
        // Sector numbers held in long are masked to their low 32 bits before they are written as
        // unsigned values.
        writer.writeUInt32(this.firstDirectorySector & 0xFFFFFFFFL);
        writer.writeInt32(0); // Signature
        writer.writeUInt32(this.miniStreamCutoff & 0xFFFFFFFFL);
        writer.writeUInt32(this.firstMiniFatSector & 0xFFFFFFFFL);
        writer.writeInt32(this.miniFatSectorCount);
        writer.writeUInt32(this.firstDifatSector & 0xFFFFFFFFL);
        writer.writeInt32(this.difatSectorCount);
    }

    int minorVersion;

    int majorVersion;

    int sectorShift;

    int miniSectorShift;

    int directorySectorCount;

    int fatSectorCount;

    long firstDirectorySector;

    long miniStreamCutoff;

    long firstMiniFatSector;

    int miniFatSectorCount;

    long firstDifatSector;

    int difatSectorCount;

    final boolean isMiniStream(long length)
    {
        // The cutoff is taken as unsigned 32 bits; with the default 4096, a length of 4096 returns
        // true and 4095 returns false.
        return length >= (this.miniStreamCutoff & 0xFFFFFFFFL);
    }

    final int getMiniSectorSize()
    {
        // Multiplies the count by the block size; for example, 2 mini FAT sectors with 512-byte
        // blocks give 1024.
        return this.miniFatSectorCount * this.sectorInfo.getBlockSize();
    }

    private final BlockLayout sectorInfo = new BlockLayout();

    final BlockLayout getSectorInfo()
    {
        return this.sectorInfo;
    }
}

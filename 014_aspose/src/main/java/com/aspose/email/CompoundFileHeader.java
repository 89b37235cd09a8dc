/*
 * Holds the fixed header fields of a compound file and moves them to and from a stream. The
 * no-argument constructor sets defaults for a new version-3 file. The reader constructor checks
 * the signature and version, then reads the fields in file order. write emits the same fields in
 * that same order, so the two must change together. isLargeStream and getMiniFatByteSize derive
 * sizes from the stored fields.
 */
package com.aspose.email;

import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

class CompoundFileHeader {

    int minorVersion;
    int majorVersion;
    int sectorShift;
    int miniSectorShift;
    int numDirectorySectors;
    int numFatSectors;
    long firstDirectorySector;
    long miniStreamCutoff;

    long firstMiniFatSector;
    int numMiniFatSectors;
    long firstDifatSector;
    int numDifatSectors;

    private final BlockSizeInfo sectorSizeInfo = new BlockSizeInfo();

    CompoundFileHeader() {
        // Defaults: a sector shift of 9 gives 2^9 = 512-byte sectors, a mini sector shift of 6
        // gives 64-byte mini sectors, and the cutoff 0x1000 is 4096 bytes.
        minorVersion = 0x21;
        majorVersion = 3;
        sectorShift = 9;
        miniSectorShift = 0x6;
        miniStreamCutoff = 0x1000;
    }

    CompoundFileHeader(StreamReader2 reader) {
        // The first 8 bytes must equal this fixed signature, which write emits in the same place.
        if (reader.readInt64() != -2226271756974174256L) {
            throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
        }
        // These 16 bytes are skipped on read and written as zeros by write.
        reader.skip(16);
        minorVersion = reader.readUInt16();
        majorVersion = reader.readUInt16();
        // the major version selects the sector size
        if ((majorVersion & 0xFFFF) == 0x0004) {
            sectorSizeInfo.setBlockSize(4096);
        } else if ((majorVersion & 0xFFFF) == 0x0003) {
            sectorSizeInfo.setBlockSize(512);
        } else {
            // Any major version other than 3 or 4 is rejected before more fields are read.
            throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
        }
        reader.readUInt16();//byte order
        sectorShift = reader.readUInt16();
        miniSectorShift = reader.readUInt16();
        reader.readUInt16();//reserved
        reader.readUInt32();//reserved
        numDirectorySectors = reader.readInt32();
        numFatSectors = reader.readInt32();
        firstDirectorySector = reader.readUInt32();
        reader.readUInt32();//transaction signature
        miniStreamCutoff = reader.readUInt32();
        firstMiniFatSector = reader.readUInt32();
        numMiniFatSectors = reader.readInt32();
        firstDifatSector = reader.readUInt32();
        numDifatSectors = reader.readInt32();
    }

    void write(StreamWriter2 writer) {
        writer.writeInt64(-2226271756974174256L);
        writer.write(new byte[16]);
        // The masks keep 16-bit fields within 0..65535 and 32-bit fields within 0..4294967295 when
        // they are written as unsigned values.
        writer.writeUInt16(minorVersion & 0xFFFF);
        writer.writeUInt16(majorVersion & 0xFFFF);
        writer.writeUInt16(0xFFFE);
        writer.writeUInt16(sectorShift & 0xFFFF);
        writer.writeUInt16(miniSectorShift & 0xFFFF);
        writer.writeInt16((short) 0);//reserved
        writer.writeInt32(0);//reserved
        writer.writeInt32(numDirectorySectors);
        writer.writeInt32(numFatSectors);
        writer.writeUInt32(firstDirectorySector & 0xFFFFFFFFL);
        writer.writeInt32(0);//transaction signature
        writer.writeUInt32(miniStreamCutoff & 0xFFFFFFFFL);
        writer.writeUInt32(firstMiniFatSector & 0xFFFFFFFFL);
        writer.writeInt32(numMiniFatSectors);
        writer.writeUInt32(firstDifatSector & 0xFFFFFFFFL);
        writer.writeInt32(numDifatSectors);
    }

    final boolean isLargeStream(long size) {
        // Compared as an unsigned 32-bit value. With the default cutoff of 4096, a 4095-byte
        // stream counts as small and a 4096-byte stream as large.
        return size >= (miniStreamCutoff & 0xFFFFFFFFL);
    }

    final int getMiniFatByteSize() {
        // Uses the sector size chosen from the major version; for example, 2 mini FAT sectors in a
        // version-3 file give 2 × 512 = 1024 bytes.
        return numMiniFatSectors * sectorSizeInfo.getBlockSize();
    }

    final BlockSizeInfo getSectorSizeInfo() {
        return sectorSizeInfo;
    }
}

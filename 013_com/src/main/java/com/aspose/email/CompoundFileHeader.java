/*
 * Reads, holds and writes the fixed leading fields of a compound-file header. The ByteReader
 * constructor checks a 64-bit signature and the major version, then fills the fields. write emits
 * the same fields in the same order and fills the reserved slots with constants. The default
 * constructor supplies values for a new header. The sector size kept in sectorSizes is set only
 * from the major version while reading, and getMiniFatByteSize multiplies by it. Both directions
 * cover 76 bytes: 8 signature bytes, 16 zero bytes, six 16-bit fields, then ten 32-bit fields.
 */
package com.aspose.email;

import com.aspose.email.internal.io.ArrayWriter;
import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

class CompoundFileHeader {
    private final BlockLayout sectorSizes = new BlockLayout();
    int minorVersion;
    int majorVersion;
    int sectorShift;
    int miniSectorShift;
    int directorySectorCount;
    int firstDirectorySector;
    long transactionSignature;
    long miniStreamCutoff;
    long firstMiniFatSector;
    int miniFatSectorCount;
    long firstDifatSector;
    int difatSectorCount;

    CompoundFileHeader() {
        minorVersion = 33;
        majorVersion = 3;
        sectorShift = 9;
        miniSectorShift = 6;

        miniStreamCutoff = 0x1000;
    }

    /**
     * Fields must be read in exactly this order because each read advances the reader. The reads
     * whose values are discarded step over slots that write fills with constants.
     */
    CompoundFileHeader(ByteReader r) {
        if (r.readInt64() != -2226271756974174256L)
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));

        r.skip(16);
        minorVersion = r.readUInt16();
        majorVersion = r.readUInt16();

        // Only major versions 4 and 3 are accepted, giving 4096-byte and 512-byte sectors. Any
        // other value throws before the rest of the header is read.
        if ((majorVersion & 0xffff) == 4)
            sectorSizes.setBlockSize(4096);
        else if ((majorVersion & 0xffff) == 3)
            sectorSizes.setBlockSize(512);
        else
            throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));

        r.readUInt16();
        sectorShift = r.readUInt16();
        miniSectorShift = r.readUInt16();

        r.readUInt16();

        r.readUInt32();

        directorySectorCount = r.readInt32();
        firstDirectorySector = r.readInt32();

        transactionSignature = r.readUInt32();

        r.readUInt32();

        miniStreamCutoff = r.readUInt32();
        firstMiniFatSector = r.readUInt32();
        miniFatSectorCount = r.readInt32();
        firstDifatSector = r.readUInt32();
        difatSectorCount = r.readInt32();
    }

    void write(ArrayWriter w) {
        w.writeInt64(-2226271756974174256L);
        w.writeBytes(new byte[16]);

        // Each value is masked to its low 16 bits (& 0xffff) or low 32 bits (& 0xffffffffL) before
        // it is written. The order of writes must mirror the reading constructor.
        w.writeUInt16(minorVersion & 0xffff);
        w.writeUInt16(majorVersion & 0xffff);
        w.writeUInt16(65534);
        w.writeUInt16(sectorShift & 0xffff);
        w.writeUInt16(miniSectorShift & 0xffff);
        w.writeInt16((short) 0);

        w.writeInt32(0);

        w.writeInt32(directorySectorCount);
        w.writeInt32(firstDirectorySector);
        w.writeUInt32(transactionSignature & 0xffffffffL);
        w.writeInt32(0);

        w.writeUInt32(miniStreamCutoff & 0xffffffffL);
        w.writeUInt32(firstMiniFatSector & 0xffffffffL);
        w.writeInt32(miniFatSectorCount);
        w.writeUInt32(firstDifatSector & 0xffffffffL);
        w.writeInt32(difatSectorCount);
    }

    /**
     * The cutoff is compared as an unsigned 32-bit value. With the default cutoff of 0x1000, a
     * size of 4096 counts as large and 4095 does not.
     */
    final boolean isLargeStream(long size) {
        return size >= (miniStreamCutoff & 0xffffffffL);
    }

    /**
     * Multiplies the sector count by the sector size from sectorSizes. For example, 3 sectors of
     * 512 bytes give 1536.
     */
    final int getMiniFatByteSize() {
        return miniFatSectorCount * sectorSizes.getBlockSize();
    }

    final BlockLayout getSectorSizes() {
        return sectorSizes;
    }
}

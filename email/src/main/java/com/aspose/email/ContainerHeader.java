package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

/// <summary>
/// Compound file header.
/// </summary>
class ContainerHeader {

    int maxLevel = 33;
    int version = 3;
    int sectorBits = 9;
    int shortSectorBits = 6;
    // FAT related fields

    int fatSectorCount;

    int firstDirectorySector;


    long transactionSignature;


    long miniStreamCutoff = 4096L;
    // MINIFAT related fields

    long firstMiniFatSector;

    int miniFatSectorCount;
    // DIFAT related fields

    long firstDifatSector;

    int difatSectorCount;

    private final SectorLayout sectorTable = new SectorLayout();

    /// <summary>
    /// Creates a new instance of
    /// <see cref="T:com.aspose.email.ContainerHeader"></see>
    /// and initializes default values.
    /// </summary>
    ContainerHeader() {
    }

    ContainerHeader(BinaryReader reader) {
        if (reader.readInt64() != -2226271756974174256L) {
            throw new InvalidOperationException(zbfb.a(new byte[]{}));
        }
        // Skip identifiers
        reader.readBytes(16);
        // Set internal parameters
        maxLevel = reader.readUInt16();
        version = reader.readUInt16();

        if ((version & 0xffff) == 4) {
            sectorTable.setSectorSize(4096);
        } else if ((version & 0xffff) == 3) {
            sectorTable.setSectorSize(512);
        } else {
            throw new NotSupportedException(zbfb.a(new byte[]{}));
        }


        reader.readUInt16();
        sectorBits = reader.readUInt16();
        shortSectorBits = reader.readUInt16();
        reader.readUInt16();
        reader.readUInt32();
        fatSectorCount = reader.readInt32();
        firstDirectorySector = reader.readInt32();
        transactionSignature = reader.readUInt32();


        reader.readUInt32();
        miniStreamCutoff = reader.readUInt32();
        firstMiniFatSector = reader.readUInt32();
        miniFatSectorCount = reader.readInt32();
        firstDifatSector = reader.readUInt32();
        difatSectorCount = reader.readInt32();
    }

    void write(BinaryWriter writer) {
        // Signature
        writer.writeInt64(-2226271756974174256L);
        // Signature part 2
        writer.writeBytes(new byte[16]);
        // Other parameters
        writer.writeUInt16(maxLevel & 0xffff);
        writer.writeUInt16(version & 0xffff);
        writer.writeUInt16(65534);
        writer.writeUInt16(sectorBits & 0xffff);
        writer.writeUInt16(shortSectorBits & 0xffff);
        short num2 = 0;
        writer.writeInt16(num2);
        int num3 = 0;
        writer.writeInt32(num3);
        // FAT related fields
        writer.writeInt32(fatSectorCount);
        writer.writeInt32(firstDirectorySector);
        writer.writeUInt32(transactionSignature & 0xffffffffL);
        int num5 = 0;
        writer.writeInt32(num5);
        writer.writeUInt32(miniStreamCutoff & 0xffffffffL);
        // MINIFAT related fields
        writer.writeUInt32(firstMiniFatSector & 0xffffffffL);
        writer.writeInt32(miniFatSectorCount);
        // DIFAT related fields
        writer.writeUInt32(firstDifatSector & 0xffffffffL);
        writer.writeInt32(difatSectorCount);
    }

    /// <summary>
    /// Checks for large stream (mini stream borderline exceeded).
    /// </summary>
    /// <param name="streamSize">Stream size to check.</param>
    /// <returns>
    /// <c>true</c> if the is large specified; otherwise, <c>false</c>.
    /// </returns>
    final boolean isLargeStream(long streamSize) {
        return ((streamSize) >= (miniStreamCutoff & 0xffffffffL));
    }

    /// <summary>
    /// Gets the mini FAT length.
    /// </summary>
    /// <returns>Calculated length of mini FAT sectors.</returns>
    final int getMiniFatLength() {
        return (miniFatSectorCount * sectorTable.getSectorSize());
    }

    final SectorLayout getSectorTable() {
        return sectorTable;
    }
}

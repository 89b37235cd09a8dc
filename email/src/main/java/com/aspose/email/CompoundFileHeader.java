package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Class for storage and management compound file header information.
 *
 */
class CompoundFileHeader 
{
    private final SectorLayout sectorInfo;

    /**
     * Minor version of a compound file.
     */
    int minorVersion;
    /**
     * Major version of a compound file.
     */
    int majorVersion;
    /**
     * Sector shift.
     */
    int sectorShift;
    /**
     * MiniSector shift.
     */
    int miniSectorShift;
    /**
     * Count of directory sector.
     */
    int directorySectorCount;
    /**
     * Count fat sectors.
     */
    int fatSectorCount;
    /**
     * The index of starting root node sector.
     */
    long directoryStartSector;
    /**
     * Size cut off of ministream.
     */
    long miniStreamCutoff;
    /**
     * The index of the first sector containing mini FAT.
     */
    long firstMiniFatSector;
    /**
     * Count of mini fat sectors.
     */
    int miniFatSectorCount;
    /**
     * The index of the first DIFAT sector.
     */
    long firstDifatSector;
    /**
     * Count of DIFAT sectors.
     */
    int difatSectorCount;
    
    /**
     * Initializes a new instance of the {@link CompoundFileHeader} class.
     */
    CompoundFileHeader() 
    {
        this.sectorInfo = new SectorLayout();        
        minorVersion = 33;
        majorVersion = 3;
        sectorShift = 0x0009;
        miniSectorShift = 0x0006;
        miniStreamCutoff = 0x1000;
    }

    CompoundFileHeader(BinaryReader reader) 
    {
        this.sectorInfo = new SectorLayout();

        long signature = reader.readInt64();
        if (signature != -2226271756974174256L)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte []{}));
        }

        reader.readBytes(16);  // uuid
        minorVersion = reader.readUInt16();
        majorVersion = reader.readUInt16();
        switch (majorVersion & 0xffff)
        {
            case 4:
                sectorInfo.setSectorSize(4096);
                break;
            case 3:
                sectorInfo.setSectorSize(512);
                break;
            default:
                throw new NotSupportedException(StringDecoder.decode(new byte []{}));
        }

        reader.readUInt16();  // Byte Order
        sectorShift = reader.readUInt16();
        miniSectorShift = reader.readUInt16();
        reader.readUInt16();  // Reserved
        reader.readUInt32();  // Reserved2
        directorySectorCount = reader.readInt32();
        fatSectorCount = reader.readInt32();
        directoryStartSector = reader.readUInt32();
        reader.readUInt32();
        miniStreamCutoff = reader.readUInt32();
        firstMiniFatSector = reader.readUInt32();
        miniFatSectorCount = reader.readInt32();
        firstDifatSector = reader.readUInt32();
        difatSectorCount = reader.readInt32();
    }
    
    /**
     * Write to compound file header information.
     * 
     * @param writer The binary writer.
     */
    void write(BinaryWriter writer) 
    {
        writer.writeInt64(-2226271756974174256L);
        writer.write(new byte[16]);  // uuid
        writer.writeUInt16(minorVersion & 0xffff);
        writer.writeUInt16(majorVersion & 0xffff);
        writer.writeUInt16(65534); // byte order
        writer.writeUInt16(sectorShift & 0xffff);
        writer.writeUInt16(miniSectorShift & 0xffff);
        writer.writeInt16((short) 0);  // reserved
        writer.writeInt32(0);  // reserved
        writer.writeInt32(directorySectorCount);
        writer.writeInt32(fatSectorCount);
        writer.writeUInt32(directoryStartSector & 0xffffffffL);
        writer.writeInt32(0);  // transaction signature number
        writer.writeUInt32(miniStreamCutoff & 0xffffffffL);
        writer.writeUInt32(firstMiniFatSector & 0xffffffffL);
        writer.writeInt32(miniFatSectorCount);
        writer.writeUInt32(firstDifatSector & 0xffffffffL);
        writer.writeInt32(difatSectorCount);
    }
    
    /**
     * Determines whether the specified stream size is standard or mini.
     * 
     * @param streamSize The specified stream size.
     * @return {@code True} if the specified stream size is standard; 
     * otherwise, {@code false} for ministream.
     */
    boolean isStandardSize(long streamSize) 
    {
        return streamSize >= (miniStreamCutoff & 0xffffffffL);
    }
    
    /**
     * Gets the mini FAT entry count.
     * 
     * @return The mini FAT entry count.
     */
    int getMiniFatEntryCount() 
    {
        return miniFatSectorCount * sectorInfo.getSectorSize();
    }

    /**
     * Gets the sector information.
     * 
     * @return The sector information.
     */
    SectorLayout getSectorInfo() 
    {
        return this.sectorInfo;
    }
}

package com.aspose.email;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryWriter;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;

/**
 * Header of a compound file.
 */
class CompoundFileHeader
{
	/**
	 * Minor version of the format.
	 */
	int minorVersion;

	/**
	 * Major version of the format. Must be either 0x0003 (version 3) or 0x0004 (version 4).
	 */
	int majorVersion;

	/**
	 * Sector shift.
	 */
	int sectorShift;

	/**
	 * Mini sector shift.
	 */
	int miniSectorShift;

	/**
	 * Number of sectors used by the directory chain.
	 */
	int directorySectorCount;

	/**
	 * Number of sectors used by the sector allocation table (SAT).
	 */
	int fatSectorCount;

	/**
	 * Sector number of the first sector of the directory chain.
	 */
	long firstDirectorySector;

	/**
	 * Streams smaller than this value are stored in mini FAT.
	 */
	long miniStreamCutoff;

	/**
	 * Sector number of the first sector of the mini SAT.
	 */
	long firstMiniFatSector;

	/**
	 * Number of sectors used by the mini SAT.
	 */
	int miniFatSectorCount;

	/**
	 * Sector number of the first sector of the master SAT (DIFAT).
	 */
	long firstDifatSector;

	/**
	 * Number of sectors used by the master SAT.
	 */
	int difatSectorCount;

	private final SectorSize sectorBlock;

	/**
	 * Initializes new instance. Sets to default values to save new compound
	 * file.
	 */
	CompoundFileHeader()
	{
		this.sectorBlock = new SectorSize();

		this.minorVersion = 33;
		this.majorVersion = 3;
		this.sectorShift = 9;
		this.miniSectorShift = 6;
		this.miniStreamCutoff = 0x1000;
	}

	/**
	 * Reads header from specified stream. The stream must be positioned in the
	 * beginning of the header.
	 */
	CompoundFileHeader(BinaryReader reader)
	{
		this.sectorBlock = new SectorSize();

		if (reader.readUnsignedLong() != -2226271756974174256L)
		{
			throw new InvalidOperationException2(EncodedStrings.decode(new byte[]{}));
		}

		// skip reserved.
		reader.readBytes(16);
		this.minorVersion = reader.readUnsignedShort();
		this.majorVersion = reader.readUnsignedShort();

		if ((this.majorVersion & 0xFFFF) == 4)
		{
			this.sectorBlock.setSize(4096);
		}
		else if ((this.majorVersion & 0xFFFF) == 3)
		{
			this.sectorBlock.setSize(512);
		}
		else
		{
			throw new NotSupportedException2(EncodedStrings.decode(new byte[]{}));
		}

		// skip byte order.
		reader.readUnsignedShort();
		this.sectorShift = reader.readUnsignedShort();
		this.miniSectorShift = reader.readUnsignedShort();

		// skip reserved.
		reader.readUnsignedShort();

		// skip reserved.
		reader.readUnsignedInt();

		this.directorySectorCount = reader.readInt();

		// Sectors used by the sector allocation table (SAT).
		this.fatSectorCount = reader.readInt();

		// Sector number of the first sector of the directory chain.
		this.firstDirectorySector = reader.readUnsignedInt();

		// Skipped.
		reader.readUnsignedInt();

		this.miniStreamCutoff = reader.readUnsignedInt();

		// Sect of the first sector of the mini SAT.
		this.firstMiniFatSector = reader.readUnsignedInt();
		this.miniFatSectorCount = reader.readInt();

		// Sector number of the first sector of the master SAT (DIFAT).
		this.firstDifatSector = reader.readUnsignedInt();

		// Sectors, used by the master SAT.
		this.difatSectorCount = reader.readInt();
	}

	/**
	 * Writes compound file header to specified stream.
	 */
	void write(BinaryWriter writer)
	{
		writer.writeUnsignedLong(-2226271756974174256L);
		// Reserved bytes filled with 0.
		writer.writeBytes(new byte[16]);
		writer.writeUInt16(this.minorVersion & 0xFFFF);
		writer.writeUInt16(this.majorVersion & 0xFFFF);
		// Byte order.
		writer.writeUInt16(0xFFFE);
		writer.writeUInt16(this.sectorShift & 0xFFFF);
		writer.writeUInt16(this.miniSectorShift & 0xFFFF);
		// Reserved bytes.
		writer.writeInt16((short) 0);
		// Reserved bytes (4).
		writer.writeInt32(0);
		writer.writeInt32((int)this.directorySectorCount);
		writer.writeInt32((int)this.fatSectorCount);
		writer.writeUInt32(this.firstDirectorySector & 0xFFFFFFFFL);
		writer.writeInt32(0);
		writer.writeUInt32(this.miniStreamCutoff & 0xFFFFFFFFL);
		writer.writeUInt32(this.firstMiniFatSector & 0xFFFFFFFFL);
		writer.writeInt32((int)this.miniFatSectorCount);
		writer.writeUInt32(this.firstDifatSector & 0xFFFFFFFFL);
		writer.writeInt32((int)this.difatSectorCount);
	}

	/**
	 * Checks if stream with specified size should be big.
	 */
	final boolean isLargeStream(long length)
	{
		return length >= (this.miniStreamCutoff & 0xFFFFFFFFL);
	}

	final int getMiniFatSize()
	{
		return this.miniFatSectorCount * this.sectorBlock.getSize();
	}

	final SectorSize getSectorBlock()
	{
		return this.sectorBlock;
	}
}

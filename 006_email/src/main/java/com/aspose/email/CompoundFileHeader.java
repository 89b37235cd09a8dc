/*
 * Holds the fixed fields of a compound file header and moves them to or from a binary stream in
 * one shared order. The reading constructor checks the signature, picks a sector size from the
 * version and keeps the rest. write emits the same order, putting zeros or 65534 where the reader
 * skips bytes. Unsigned 32-bit fields live in longs and are masked back to 32 bits on write.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

class CompoundFileHeader
{
	long transactionSignature;
	long miniStreamCutoff;
	int format;
	int version;
	int sectorShift;
	int miniSectorShift;
	int numFatSectors;
	int firstDirectorySector;
	long firstMiniFatSector;
	int numMiniFatSectors;
	long firstDifatSector;
	int numDifatSectors;
	private final PageLayout sectorSizeInfo = new PageLayout();

	/**
	 * Defaults for a new header: version 3 with sector shift 9 (1 << 9 = 512 bytes, the size the
	 * reader pairs with version 3), mini sector shift 6 and a 4096-byte cutoff; the page size
	 * stays at PageLayout's own default here.
	 */
	CompoundFileHeader()
	{
		this.format = 33;
		this.version = 3;
		this.sectorShift = 9;
		this.miniSectorShift = 6;
		this.miniStreamCutoff = 4096L;
	}
	
	CompoundFileHeader(com.aspose.email.internal.io.BinaryReader stream)
	{
		long signature;
		// The header must start with the compound file signature.
		if ((signature = stream.readUInt64()) != -2226271756974174256L)
		{
			throw new InvalidOperationException(StringUtils.decode(new byte[]{}));
		}
		stream.readBytes(16);
		this.format = stream.readUInt16();
		this.version = stream.readUInt16();
		// Version 4 selects 4096-byte sectors and version 3 selects 512; any other version throws
		// before the remaining fields are read.
		if ((this.version & 0xFFFF) == 4)
		{
			sectorSizeInfo.setPageSize(4096);
		}
		else
		{
			if ((this.version & 0xFFFF) == 3)
			{
				sectorSizeInfo.setPageSize(512);
			}
			else
			{
				throw new NotSupportedException(StringUtils.decode(new byte[]{}));
			}
		}
		stream.readUInt16();
		this.sectorShift = stream.readUInt16();
		this.miniSectorShift = stream.readUInt16();
		stream.readUInt16();
		stream.readUInt32();
		this.numFatSectors = stream.readInt32();
		this.firstDirectorySector = stream.readInt32();
		this.transactionSignature = stream.readUInt32();
		stream.readUInt32();
		this.miniStreamCutoff = stream.readUInt32();
		this.firstMiniFatSector = stream.readUInt32();
		this.numMiniFatSectors = stream.readInt32();
		this.firstDifatSector = stream.readUInt32();
		this.numDifatSectors = stream.readInt32();
	}

	void write(com.aspose.email.internal.io.BinaryWriter stream)
	{
		stream.writeUInt64(-2226271756974174256L);
		stream.write(new byte[16]);
		stream.writeUInt16(this.format & 0xFFFF);
		stream.writeUInt16(this.version & 0xFFFF);
		stream.writeUInt16(65534);
		stream.writeUInt16(this.sectorShift & 0xFFFF);
		stream.writeUInt16(this.miniSectorShift & 0xFFFF);
		stream.writeInt16((short)0);
		stream.writeInt32(0);
		stream.writeInt32(this.numFatSectors);
		stream.writeInt32(this.firstDirectorySector);
		stream.writeUInt32(this.transactionSignature & 0xFFFFFFFFL);
		stream.writeInt32(0);
		stream.writeUInt32(this.miniStreamCutoff & 0xFFFFFFFFL);
		stream.writeUInt32(this.firstMiniFatSector & 0xFFFFFFFFL);
		stream.writeInt32(this.numMiniFatSectors);
		stream.writeUInt32(this.firstDifatSector & 0xFFFFFFFFL);
		stream.writeInt32(this.numDifatSectors);
	}

	//Is stream offset at or beyond the mini stream size cutoff.
	final boolean isBeyondCutoff(long streamOffset)
	{

		// The cutoff is compared as an unsigned 32-bit value; with the default 4096, offset 4095
		// gives false and 4096 gives true.
		if (streamOffset >= (this.miniStreamCutoff & 0xFFFFFFFFL))
		{
			return true;
		}
		return false;
	}
	/** 
	 Get size including sectors of MiniFat Stream.

	 @return Size in number of bytes.
	*/
	final  int getMiniFatSize()
	{
		// Sector count times the page size chosen from the version, e.g. 3 sectors at 512 bytes
		// give 1536; the int product wraps past Integer.MAX_VALUE.
		return this.numMiniFatSectors * sectorSizeInfo.getPageSize();
	}

	/** 
	 Get the sector size information.
	*/
	final PageLayout getSectorSizeInfo()
	{
		return this.sectorSizeInfo;
	}
}

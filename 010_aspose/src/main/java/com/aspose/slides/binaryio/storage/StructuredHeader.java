package com.aspose.slides.binaryio.storage;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.runtime.convert.fileio.BinaryWriter;

public class StructuredHeader {

	public int minorVersion;
	public int majorVersion;

	public int sectorShift;
	// Mini-sector size shift, 2^6 = 64 by default.
	public int miniSectorShift;

	// Number of directory sectors.
	public int numDirectorySectors;

	public int numFatSectors;
	// First directory sector location.
	public long firstDirectorySector;

	// Streams smaller than this size are stored in the mini stream.
	public long miniStreamCutoff;

	// The first sector ID (index in the FAT table) of the mini FAT.
	public long firstMiniFatSector;

	// The number of sectors that the mini FAT uses.
	public int numMiniFatSectors;

	// First DIFAT sector.
	public long firstDifatSector;

	// Number of DIFAT sectors.
	public int numDifatSectors;

	public static final int DIFAT_HEADER_COUNT = 109;

	public static final int DIFAT_OFFSET = 0x4C;

	private static final int MAX_MAJOR_VERSION = 3;

	private static final long SIGNATURE = 0xE11AB1A1E011CFD0L;

	private static final int HEADER_CLSID_SIZE = 16;

	/**
	 Creates a new default header (always same version number and mini-sector cutoff).
	 */
	public StructuredHeader() {
		this.minorVersion = 0x0021;
		this.majorVersion = 0x0003;
		this.sectorShift = 9; // 2^9 = 0x200
		this.miniSectorShift = 6; // 2^6 = 64
		this.miniStreamCutoff = 0x00001000L;
	}

	/**
	 Reads a header from the input data (always 0x200 (512) bytes).
	 @param reader The reader positioned at the start of the header.
	 */
	public StructuredHeader(BinaryReader reader) {
		// 0x00 - signature (identification signature)
		long signature;
		signature = reader.readInt64();

		if (signature != SIGNATURE) { // 0xE11AB1A1E011CFD0L
			throw new ApplicationException("This is not a structured storage file.");
		}

		// 0x08 - clsId (CLSID of the file), ignored
		reader.readBytes(HEADER_CLSID_SIZE);

		this.minorVersion = reader.readUInt16();
		this.majorVersion = reader.readUInt16();

		// Only versions up to 3 are supported.
		if ((this.majorVersion & 0xFFFF) > MAX_MAJOR_VERSION) {
			throw new UnsupportedOperationException("This structured storage version is not supported.");
		}

		// uByteOrder (always 0xFFFE)
		reader.readUInt16();
		this.sectorShift = reader.readUInt16();
		this.miniSectorShift = reader.readUInt16();

		// Reserved (6 bytes)
		reader.readUInt16();
		reader.readUInt32();

		this.numDirectorySectors = reader.readInt32();
		this.numFatSectors = reader.readInt32();
		this.firstDirectorySector = reader.readUInt32();

		// Transaction signature, ignored
		reader.readUInt32();

		this.miniStreamCutoff = reader.readUInt32();
		this.firstMiniFatSector = reader.readUInt32();
		this.numMiniFatSectors = reader.readInt32();
		this.firstDifatSector = reader.readUInt32();
		this.numDifatSectors = reader.readInt32();
	}

	/**
	 Writes this header to the specified writer.
	 @param writer The writer to write to.
	 */
	public void write(BinaryWriter writer) {
		writer.writeInt64(SIGNATURE); // 0xE11AB1A1E011CFD0L
		// clsid - always empty here.
		writer.writeBytes(new byte[HEADER_CLSID_SIZE]);
		writer.writeUInt16(this.minorVersion & 0xFFFF);
		writer.writeUInt16(this.majorVersion & 0xFFFF);
		writer.writeUInt16(0xfffe); // byte order mark
		writer.writeUInt16(this.sectorShift & 0xFFFF);
		writer.writeUInt16(this.miniSectorShift & 0xFFFF);
		writer.writeInt16((short)0); // reserved
		writer.writeInt32(0); // reserved
		writer.writeInt32(this.numDirectorySectors);
		writer.writeInt32(this.numFatSectors);
		writer.writeUInt32((this.firstDirectorySector) & 0xFFFFFFFFL);
		writer.writeInt32(0); // transaction signature
		writer.writeUInt32((this.miniStreamCutoff) & 0xFFFFFFFFL);
		writer.writeUInt32((this.firstMiniFatSector) & 0xFFFFFFFFL);
		writer.writeInt32(this.numMiniFatSectors);
		writer.writeUInt32((this.firstDifatSector) & 0xFFFFFFFFL);
		writer.writeInt32(this.numDifatSectors);
	}

	/**
	 Returns `true` if the stream size is at least the mini stream cutoff (4096 by default), which means that the
	 stream must be stored in the regular FAT stream separate from the mini-stream.
	 @param streamSize The size of the stream in bytes.
	 @return Returns `true` if the stream should be stored in the FAT stream; `false` for the mini-stream inside the FAT stream.
	 */
	public boolean isStandardStream(long streamSize) {
		return streamSize >= (this.miniStreamCutoff & 0xFFFFFFFFL);
	}

	/**
	 Returns the size in bytes of the mini FAT sectors.
	 @return The number of mini FAT sectors multiplied by 512.
	 */
	public int getMiniFatByteSize() {
		return this.numMiniFatSectors * 512;
	}
}

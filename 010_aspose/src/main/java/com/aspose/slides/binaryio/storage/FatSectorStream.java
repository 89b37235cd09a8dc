/*
 * Loads and saves the FAT, the table of next-sector links that this class keeps as a SectorChain.
 * Loading follows the sector list from SectorChains.readSectorChain and appends every 4-byte entry
 * of each FAT sector. Flushing appends the table at the stream's current position, then adds
 * marker entries for the FAT's own sectors and any DIFAT sectors. It then updates the header and
 * writes the sector list.
 */
package com.aspose.slides.binaryio.storage;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.runtime.convert.fileio.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class FatSectorStream extends SectorChain {
	private final SeekableStream stream;
	private final StructuredHeader header;

	public FatSectorStream(SeekableStream stream, StructuredHeader header) {
		this.stream = stream;
		this.header = header;
	}

    public void loadSectors() {
		SectorChain chain = SectorChains.readSectorChain(stream, header.numFatSectors, header.firstDifatSector, header.numDifatSectors);
		byte[] buffer = new byte[512];
		@SuppressWarnings("resource")
		BinaryReader reader = new BinaryReader(new MemoryStream(buffer), CodePageEncoding.getUtf16LittleEndian());
		long i = 0;
		
		while (((i) & 0xFFFFFFFFL) < header.numFatSectors) {
			// The chain maps the i-th FAT sector to its place in the file.
			stream.setPosition(SectorUtil.sectorPosition(chain.getSector(i), true));
			stream.read(buffer, 0, ((int)buffer.length));
			// The reader shares the buffer, so it must rewind to parse each freshly read sector.
			reader.getBaseStream().setPosition(0);
			
			// Each FAT sector holds 128 entries of 4 bytes.
			for (int k = 0; k < 512 / 4; k++) {
				addSector(reader.readUInt32());
			}
			i = (i + 1) & 0xFFFFFFFFL;
		}
	}

	public void flush() {
		MemoryStream fatBuffer = super.toStream();
		BinaryWriter writer = new BinaryWriter(stream, CodePageEncoding.getUtf16LittleEndian());
		int numFatSectors;
		// The position is taken before writing, so the written sector list starts at the first FAT
		// sector.
		long directorySectorId = SectorUtil.positionToSector(stream.getPosition(), true);
		int numDirectorySectors = super.getSectorCount();
		// The FAT must also hold entries for its own sectors. For 200 entries: ceilDiv(200, 128) =
		// 2, and ceilDiv(202, 128) = 2 FAT sectors.
		numFatSectors = BinaryUtils.ceilDiv(numDirectorySectors + BinaryUtils.ceilDiv(numDirectorySectors, (512 / 4)), (512 / 4));
		
		stream.write(fatBuffer.getBuffer(), 0, ((int)fatBuffer.getLength()));
		
		for (int i = 0; i < numFatSectors; i++) {
			writer.writeUInt32(0xfffffffdL);
		}
		// For the number of FAT sectors, we need to check how many sectors we
		// require for pointing to all of them.
		int totalFatSectors = BinaryUtils.ceilDiv(numDirectorySectors + numFatSectors, (512 / 4));
		
		if (totalFatSectors > StructuredHeader.DIFAT_HEADER_COUNT) {
			int numDifatSectors;
			// Each DIFAT sector keeps its last slot for the next link, leaving 127 entries.
			numDifatSectors = BinaryUtils.ceilDiv(totalFatSectors - StructuredHeader.DIFAT_HEADER_COUNT, (512 / 4 - 1));
			
			for (int i = 0; i < numDifatSectors; i++) {
				writer.writeUInt32(0xFFFFFFFDL);
			}
			
			for (int i = 0; i < numDifatSectors; i++) {
				writer.writeUInt32(0xFFFFFFFCL);
			}
			totalFatSectors = BinaryUtils.ceilDiv(numDirectorySectors + numFatSectors + numDifatSectors, (512 / 4));
		}
		
		header.numFatSectors = totalFatSectors;
		// Padding makes the sector list begin on a sector boundary.
		SectorUtil.padToSector(writer);
		SectorChains.writeSectorChain(stream, (directorySectorId), totalFatSectors, header);
	}

}

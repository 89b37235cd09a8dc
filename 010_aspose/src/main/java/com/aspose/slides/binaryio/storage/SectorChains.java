package com.aspose.slides.binaryio.storage;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.runtime.convert.fileio.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class SectorChains {
	private SectorChains() {
	}

    public static SectorChain readSectorChain(SeekableStream stream, int numFatSectors, long nextDifat, int numDifatSectors) {
		MemoryStream fatStream = new MemoryStream();
		
		byte[] buffer = new byte[512];
		
		// First, read the 109 FAT entries pointed to directly in the header.
		// These entries are always 32bit (i.e. 4 byte) wide.
		stream.setPosition(StructuredHeader.DIFAT_OFFSET);
		int numDirectories = Math.max(0, MathHelper.min(numFatSectors, StructuredHeader.DIFAT_HEADER_COUNT));
		int toCopy = (numDirectories * 4);

		stream.read(buffer, 0, toCopy);
		fatStream.write(buffer, 0, toCopy);
		
		// Now read all sectors one after another and access its FAT entry as a 32bit
		// integer on the last four bytes of a sector.
		long nextSector = nextDifat;
		// Each DIFAT sector occupies a full sector of the file.
		long maxDifatSectors = stream.getLength() / 512;
		
		for (int i = 0; i < numDifatSectors && i < maxDifatSectors; i++) {
			stream.setPosition(SectorUtil.sectorPosition(nextSector, true));
			stream.read(buffer, 0, 512);
			
			// Add all entries except for the last, which contains the next link.
			toCopy = 512 - 4;
			fatStream.write(buffer, 0, toCopy);
			int difatOffset = 512 - 4;
			nextSector = ((buffer[difatOffset] & 0xff) | ((buffer[difatOffset + 1] & 0xff) << 8) | ((buffer[difatOffset + 2] & 0xff) << 16) | ((buffer[difatOffset + 3] & 0xff) << 24));
		}
		
		return new SectorChain(fatStream);
	}

    public static void writeSectorChain(SeekableStream stream, long firstSector, int numSectors, StructuredHeader header) {
		long nextSector = firstSector;
		BinaryWriter writer = new BinaryWriter(stream, CodePageEncoding.getUtf16LittleEndian());
		
		long position = stream.getPosition();
		stream.setPosition(StructuredHeader.DIFAT_OFFSET);
		int numDirectFiles = MathHelper.min(numSectors, StructuredHeader.DIFAT_HEADER_COUNT);
		
		for (int i = 0; i < numDirectFiles; i++) {
			writer.writeUInt32((nextSector) & 0xFFFFFFFFL);
			nextSector++;
		}
		
		SectorUtil.padToSector(writer);
		stream.setPosition(position);

		numSectors -= numDirectFiles;
		
		if (numSectors > 0) {
			header.firstDifatSector = SectorUtil.positionToSector(stream.getPosition(), true);
			header.numDifatSectors = 0;
			
			while (numSectors > 0) {
				int numFats = MathHelper.min(numSectors, 512 / 4 - 1);
				
				for (int i = 0; i < numFats; i++) {
					writer.writeUInt32((nextSector) & 0xFFFFFFFFL);
					nextSector++;
				}
				
				SectorUtil.padToSector(writer);
				numSectors -= numFats;
				
				// Update the header fields.
				header.numDifatSectors++;
				// Set the stream position to the next DIFAT link ID.
				stream.setPosition(stream.getPosition() - 4);
				
				if (numSectors > 0) {
					// Point to the next DIFAT sector, which always is the current sector +1.
					writer.writeUInt32(((((SectorUtil.positionToSector(stream.getPosition(), true)) & 0xFFFFFFFFL) + 1) & 0xFFFFFFFFL));
				} else {
					// This is the last one.
					writer.writeUInt32(0xFFFFFFFEL);
				}
			}
		} else {
			// There are no FAT overflow sectors.
			header.firstDifatSector = 0xFFFFFFFEL;
			header.numDifatSectors = 0;
		}
	}

}

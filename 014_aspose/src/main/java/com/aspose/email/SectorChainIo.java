/*
 * Reads and writes the list of FAT sector numbers of a compound file. Up to 109 numbers sit in the
 * header at byte 76. The rest lie in a chain of extra sectors, each filled except for its final
 * 4-byte slot, which holds the next sector's index or 0xFFFFFFFE to end the chain.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.b.Alignment;
import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class SectorChainIo {
	static UintList readSectorChain(Stream stream, CompoundFileHeader compoundDocument) {
		long num = compoundDocument.firstDifatSector;
		MemoryStream memoryStream = new MemoryStream();
		byte[] array = new byte[compoundDocument.getSectorSizeInfo().getBlockSize()];
		byte[] array2 = array;
		stream.setPosition(76L);
		// Header slots are 4 bytes each. With 200 FAT sectors only 109 fit, so 436 bytes are
		// copied here and the rest come from the chain.
		int num2 = 4 * Alignment.min(compoundDocument.numFatSectors, 109);
		stream.read(array2, 0, num2);
		memoryStream.write(array2, 0, num2);
		for (int i = 0; i < compoundDocument.numDifatSectors; i++) {
			long num3 = compoundDocument.getSectorSizeInfo().offsetOf(num, true);
			stream.setPosition(num3);
			stream.read(array2, 0, compoundDocument.getSectorSizeInfo().getBlockSize());
			int num4 = 4 * compoundDocument.getSectorSizeInfo().getLastEntryIndex();
			memoryStream.write(array2, 0, num4);
			// Reads the little-endian 32-bit next-sector index from the slot after the last copied
			// entry.
			num = (((((long) array2[num4]) & 255L) | (((long) array2[num4 + 1]) & 255L) << 8 | (((long) array2[num4 + 2]) & 255L) << 16 | (((long) array2[num4 + 3]) & 255L) << 24)) & 4294967295L;
			if (num == 4294967294L) {
				break;
			}
		}

		UintList result = new UintList(memoryStream);
		return result;
	}

	static void writeSectorChain(Stream stream, long startSector, int sectorCount, CompoundFileHeader compoundDocument) {
		long num = startSector;
		StreamWriter2 streamWriter = new StreamWriter2(stream, Encoding.getUnicode());
		long position = stream.getPosition();
		stream.setPosition(76L);
		int num2 = Alignment.min(sectorCount, 109);
		for (int i = 0; i < num2; i++) {
			streamWriter.writeUInt32(num);
			num++;
		}

		compoundDocument.getSectorSizeInfo().padToBoundary(streamWriter);
		stream.setPosition(position);
		int i = sectorCount - num2;
		if (i > 0) {
			// The chain starts at the sector that holds the position saved before the header was
			// written.
			compoundDocument.firstDifatSector = compoundDocument.getSectorSizeInfo().indexOf(stream.getPosition(), true);
			compoundDocument.numDifatSectors = 0;
			while (i > 0) {
				int num3 = Alignment.min(i, compoundDocument.getSectorSizeInfo().getLastEntryIndex());
				for (int j = 0; j < num3; j++) {
					streamWriter.writeUInt32(num);
					num++;
				}

				compoundDocument.getSectorSizeInfo().padToBoundary(streamWriter);
				i -= num3;
				compoundDocument.numDifatSectors++;
				// After padding, stepping back 4 bytes lands in the sector's final slot. That slot
				// is overwritten with the next sector's index (this one plus one, since the
				// sectors are written back to back) or with the end marker.
				stream.setPosition(stream.getPosition() - 4L);
				if (i > 0) {
					streamWriter.writeUInt32((compoundDocument.getSectorSizeInfo().indexOf(stream.getPosition(),
							true) & 4294967295L) + 1L & 4294967295L);
				} else {
					streamWriter.writeUInt32(4294967294L);
				}
			}
		} else {
			// With 109 or fewer numbers the header holds everything, so the chain is marked empty.
			compoundDocument.firstDifatSector = 4294967294L;
			compoundDocument.numDifatSectors = 0;
		}

	}
}

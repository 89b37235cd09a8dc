/*
 * Loads and stores the sector-chain table of a structured storage file, one 32-bit next-sector id
 * per sector. It shares its source stream and CfbHeader with the caller. readFatSectors locates
 * the table's sectors through DifatTable and appends their entries in order. writeFatSectors
 * appends the table at the stream's current position, adds marker entries for the sectors that
 * hold the table itself, then has DifatTable write the index and updates the header.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class FatTable extends SectorChain {
	FatTable(Stream source, CfbHeader header) {
		this.source = source;
		this.header = header;
	}

	void readFatSectors() {
		SectorChain list = DifatTable.readChain(this.source, this.header.fatSectorCount,
				this.header.firstDifatSector, this.header.difatSectorCount);
		byte[] buffer = new byte[SectorAllocator.getSectorSize()];
		BinaryReader reader = new BinaryReader(new MemoryStream(buffer), CodePage.getDefault());

		// The mask compares i as unsigned 32-bit. Entries are appended sector by sector, so entry
		// n is the next-sector id of sector n. A short read is only logged.
		for (long i = 0; (i & 0xFFFFFFFFL) < this.header.fatSectorCount; i += 1) {
			this.source.setPosition(SectorAllocator.getSectorOffset(list.getNext(i), true));
			if (this.source.read(buffer, 0,
					SectorAllocator.getSectorSize()) != SectorAllocator.getSectorSize()) {
				Logger.warn("The structured storage file seems to be corrupt.");
			}

			// The reader is rewound because the buffer is reused for each sector.
			reader.getBaseStream().setPosition(0L);
			for (int j = 0; j < SectorAllocator.getFatEntriesPerSector(); j++) {
				super.addItem(reader.readUInt32());
			}
		}
	}

	void writeFatSectors() {
		MemoryStream fatStream = super.toStream();
		BinaryWriter writer = new BinaryWriter(this.source, CodePage.getDefault());

		/* first sector id of fat sectors */
		long fatStart = SectorAllocator.getSectorId(this.source.getPosition(), true);

		/* size of fat stream */
		int fatStreamSize = super.size();

		/* size of difat table */
		int difatSize = StreamUtil.blockCount(
				fatStreamSize
						+ StreamUtil.blockCount(fatStreamSize,
								SectorAllocator.getFatEntriesPerSector()), SectorAllocator.getFatEntriesPerSector());

		/* write fat stream sectors */
		this.source.write(fatStream.getBuffer(), 0,
				(int) fatStream.getLength());

		/* skip difat sectors */
		for (int i = 0; i < difatSize; i++) {
			// One marker entry goes to each sector the table occupies. Example: with 128 entries
			// per sector and 1000 entries, blockCount(1000, 128) = 8 and blockCount(1008, 128) =
			// 8, so 8 markers are written.
			writer.writeUInt32(0xFFFFFFFDL);
		}

		/* size of fat blocks */
		int fatBlocks = StreamUtil.blockCount(fatStreamSize + difatSize,
				SectorAllocator.getFatEntriesPerSector());

		/* check additional difat sectors */
		if (fatBlocks > 109) {
			// Past 109 table sectors the extra ids need further index sectors holding
			// difatEntriesPerSector ids each. Both marker runs below are counted in the
			// recalculated fatBlocks.
			int difexSize = StreamUtil.blockCount(fatBlocks - 109,
					SectorAllocator.getDifatEntriesPerSector());

			/* skip difex sectors */
			for (int i = 0; i < difexSize; i++) {
				writer.writeUInt32(0xFFFFFFFDL);
			}

			/* write additional sectors for difat and difex */
			for (int i = 0; i < difexSize; i++) {
				writer.writeUInt32(0xFFFFFFFCL);
			}

			/* recalculate fat blocks */
			fatBlocks = StreamUtil.blockCount(fatStreamSize + difatSize
					+ difexSize + difexSize, SectorAllocator.getFatEntriesPerSector());
		}

		/* store fat size in header */
		this.header.fatSectorCount = fatBlocks;

		SectorAllocator.writePadding(writer);

		/* Write difat + difex + sector ids for fat stream */
		long[] fatstart = { this.header.firstDifatSector };
		// The one-element arrays are in/out parameters. writeChain reads the header's current
		// values and returns the new first index sector and count, which are copied back below.
		int[] fatstartlen = { this.header.difatSectorCount };
		DifatTable.writeChain(this.source, fatStart,
				fatBlocks, fatstart, fatstartlen);
		this.header.firstDifatSector = fatstart[0];
		this.header.difatSectorCount = fatstartlen[0];
	}
	
	private Stream source;

	private CfbHeader header;
}

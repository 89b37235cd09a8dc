/*
 * Builds and stores the DIFAT of a compound file, the list of sector numbers that locate the FAT.
 * readDifat reads up to 109 four-byte entries from the header at byte 76. It then follows the
 * chain of extra DIFAT sectors and joins all their entries into one buffer for OffsetList.
 * writeDifat writes consecutive sector numbers from startSector, first into the header area and
 * then into extra sectors at the caller's stream position. It also updates the header's first
 * DIFAT sector and sector count.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.internal.io.ArrayWriter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class CompoundFileIo
{
	static OffsetList readDifat(Stream stream, CompoundFileHeader header)
	{
		MemoryStream output = new MemoryStream();
		byte[] buffer = new byte[header.getSectorSizes().getBlockSize()];

		// The header holds at most 109 entries
		stream.setPosition(76);
		// Only as many header entries as fatSectorCount needs are read; with 3 FAT sectors, 12
		// bytes are copied.
		int headSize = MathUtils.min(header.fatSectorCount, 109) * 4;
		stream.read(buffer, 0, headSize);
		output.write(buffer, 0, headSize);

		long difatSector = header.firstDifatSector;
		for (int i = 0; i < header.difatSectorCount; i++)
		{
			stream.setPosition(header.getSectorSizes().toOffset(difatSector, true));
			stream.read(buffer, 0, header.getSectorSizes().getBlockSize());
			// Each extra sector supplies getLastIndex() entries; its final four bytes hold the
			// link to the next sector, not an entry.
			headSize = header.getSectorSizes().getLastIndex() * 4;
			output.write(buffer, 0, headSize);

			// The last entry of a sector points to the next one
			difatSector = (buffer[headSize] & 0xFF | (buffer[headSize + 1] & 0xFF) << 8 | (buffer[headSize + 2] & 0xFF) << 16 | (buffer[headSize + 3] & 0xFF) << 24) & 0xffffffffL;

			// The chain can end here before difatSectorCount sectors are read, because the last
			// sector links to this end value.
			if (difatSector == 4294967294L)
			{
				break;
			}
		}

		return new OffsetList(output);
	}

	static void writeDifat(Stream stream, long startSector, int count, CompoundFileHeader header)
	{
		long sid = startSector;

		ArrayWriter writer = new ArrayWriter(stream, TextEncoding.getUnicode());

		// Remembers the caller's position, because any extra DIFAT sectors are written there after
		// the header entries.
		long offset = stream.getPosition();

		stream.setPosition(76);
		int headCount = MathUtils.min(count, 109);
		for (int i = 0; i < headCount; i++)
		{
			writer.writeUInt32(sid++);
		}
		header.getSectorSizes().alignStream(writer);

		stream.setPosition(offset);

		// Example: if getLastIndex() is 127, a count of 200 puts 109 entries in the header and 91
		// in one extra sector, which ends with the end value.
		int difatCount = count - headCount;
		if (difatCount > 0)
		{
			header.firstDifatSector = header.getSectorSizes().toIndex(stream.getPosition(), true);

			header.difatSectorCount = 0;
			while (difatCount > 0)
			{
				int sectorCount = MathUtils.min(difatCount, header.getSectorSizes().getLastIndex());
				for (int i = 0; i < sectorCount; i++)
				{
					writer.writeUInt32(sid++);
				}
				header.getSectorSizes().alignStream(writer);
				difatCount -= sectorCount;
				header.difatSectorCount++;

				// Steps back over the last four bytes of the padded sector so that the link
				// overwrites them.
				stream.setPosition(stream.getPosition() - 4);
				if (difatCount > 0)
				{
					// The link is the index of the sector just written plus one, so the next
					// sector must follow it directly in the stream.
					writer.writeUInt32((header.getSectorSizes().toIndex(stream.getPosition(), true) & 0xffffffffL) + 1L & 0xffffffffL);
				}
				else
				{
					writer.writeUInt32(4294967294L);
				}
			}
		}
		else
		{
			header.firstDifatSector = 4294967294L;
			header.difatSectorCount = 0;
		}
	}
}

/*
 * Loads and writes the sector allocation table of a structured storage stream, held in this
 * SectorChain as a list of 32-bit sector ids. writeSectors reads the table's sector numbers from
 * the 109-slot header array at 0x4c and from a linked chain of extension sectors, then appends
 * every id stored in those sectors. writeAllocationTable writes the list at the current position,
 * reserves slots for the table's own sectors, and rewrites the header array and the extension
 * chain to point at them, updating header fields shared with writeSectors.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Long;
import com.aspose.email.private_.encoding.TextEncoding;

final class SectorChainWriter extends SectorChain
{
	private com.aspose.email.system.io.Stream stream;
	private CompoundHeader header;

	SectorChainWriter(com.aspose.email.system.io.Stream stream, CompoundHeader header)
	{
		this.stream = stream;
		this.header = header;
	}

	final void writeSectors()
	{
		int fatCount = header.fatCount;
		long chainIndex = header.miniFatStart;
		int chainSize = header.miniFatCount;

		com.aspose.email.system.io.Stream s = stream;
		com.aspose.email.system.io.MemoryStream raf = new com.aspose.email.system.io.MemoryStream();
		byte[] fatBytes = new byte[SectorUtil.getSectorSize()];
		s.setPosition((long)0x4c);
		// At most 109 table sector numbers fit in the header; any further ones come from the chain
		// that starts at header.miniFatStart.
		int toReadFat = Math.min(fatCount, 109);
		s.read(fatBytes, 0, toReadFat << 2);
		raf.write(fatBytes, 0, toReadFat << 2);
		long lastId = chainIndex;
		for (int count = 0; count < chainSize; count++)
		{
			s.setPosition(SectorUtil.sectorToOffset(lastId, true));
			s.read(fatBytes, 0, SectorUtil.getSectorSize());
			// Each chain sector holds getLastIdIndex() ids, followed in the next slot by the
			// little-endian id of the next chain sector.
			int off = SectorUtil.getLastIdIndex() << 2;
			raf.write(fatBytes, 0, off);
			lastId = 0 | (fatBytes[off] & 255) | ((fatBytes[off + 1] & 255) << 8) | ((fatBytes[off + 2] & 255) << 16) | ((fatBytes[off + 3] & 255) << 24);
		}

		// chain maps a table index to its sector number, and every id in each of the fatCount
		// table sectors is appended to this list in order.
		SectorChain chain = new SectorChain(raf);
		byte[] buffer = new byte[SectorUtil.getSectorSize()];
		com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(new com.aspose.email.system.io.MemoryStream(buffer), TextEncoding.getUtf16Le());
		for (long index = 0; (index & 0xFFFFFFFFL) < header.fatCount; index += 1)
		{
			long offset = chain.getSector(index);
			stream.setPosition(SectorUtil.sectorToOffset(offset, true));
			int num;
			if ((num = stream.read(buffer, 0, SectorUtil.getSectorSize())) != SectorUtil.getSectorSize())
			{
				com.aspose.email.private_.diagnostics.Assertions.fail("The structured storage file seems to be corrupt.");
			}

			reader.getBaseStream().setPosition(0L);
			for (int i = 0; i < SectorUtil.getIdsPerSector(); i++)
			{
				com.aspose.email.private_.util.ListUtil.add(this, _Long.valueOf(reader.readUInt32()));
			}
		}
	}

	final void writeAllocationTable()
	{
		com.aspose.email.system.io.MemoryStream fatEntries = super.toStream();
		com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream, TextEncoding.getUtf16Le());
		long startSector = SectorUtil.offsetToSector(stream.getPosition(), true);
		int count;
		// Example with 128 ids per sector and 200 entries: 2 sectors hold the entries,
		// ceil(202/128) = 2 once their own slots are counted, and total is ceil(202/128) = 2,
		// which fits in the header.
		int fatSectorCount = TokenWriter.ceilDiv(count = super.size(), SectorUtil.getIdsPerSector());
		int fatMaybeEntries = TokenWriter.ceilDiv(count + fatSectorCount, SectorUtil.getIdsPerSector());
		stream.write(fatEntries.toArray(), 0, (int)fatEntries.getLength());
		for (int i = 0; i < fatMaybeEntries; i++)
		{
			// One slot, holding this marker, is reserved for each sector the table itself
			// occupies.
			writer.writeUInt32(0xFFFFFFFDL);
		}

		int total;
		// Past 109 table sectors, extension sectors are needed, and each holds getLastIdIndex()
		// numbers because its last slot links to the next. Each of them also takes table slots, so
		// total is recomputed.
		if ((total = TokenWriter.ceilDiv(count + fatMaybeEntries, SectorUtil.getIdsPerSector())) > 109)
		{
			int required = TokenWriter.ceilDiv(total - 109, SectorUtil.getLastIdIndex());
			for (int i = 0; i < required; i++)
			{
				writer.writeUInt32(0xFFFFFFFDL);
			}

			for (int i = 0; i < required; i++)
			{
				writer.writeUInt32(0xFFFFFFFCL);
			}

			total = TokenWriter.ceilDiv(count + fatMaybeEntries + required + required, SectorUtil.getIdsPerSector());
		}

		header.fatCount = total;
		SectorUtil.padToSector(writer);
		long[] miniFatStart0 = new long[1];
		miniFatStart0[0] = header.miniFatStart;
		int[] miniFatCount0 = new int[1];
		miniFatCount0[0] = header.miniFatCount;
		com.aspose.email.system.io.Stream s = stream;
		int[] miniFatCount = miniFatCount0;
		long[] miniFatStart = miniFatStart0;
		int fatCount = total;
		long lastId = startSector;
		com.aspose.email.system.io.Stream stream = s;
		long chainIndex = lastId;
		com.aspose.email.internal.io.BinaryWriter headerWriter = new com.aspose.email.internal.io.BinaryWriter(stream, TextEncoding.getUtf16Le());
		long pos = stream.getPosition();
		// The header array lists the table sectors as consecutive numbers from startSector,
		// because the table was just written there in one run.
		stream.setPosition((long)0x4c);
		chainIndex = lastId;
		fatCount = Math.min(fatCount, 109);
		int min = fatCount;
		for (int k = 0; k < min; k++)
		{
			headerWriter.writeUInt32(chainIndex & 0xFFFFFFFFL);
			chainIndex++;
		}

		SectorUtil.padToSector(headerWriter);
		stream.setPosition(pos);
		int fatSizeRemaning;
		if ((fatSizeRemaning = total - min) > 0)
		{
			miniFatStart[0] = SectorUtil.offsetToSector(stream.getPosition(), true);
			miniFatCount[0] = 0;
			while (fatSizeRemaning > 0)
			{
				int write = Math.min(fatSizeRemaning, SectorUtil.getLastIdIndex());
				for (int k = 0; k < write; k++)
				{
					headerWriter.writeUInt32(chainIndex & 0xFFFFFFFFL);
					chainIndex++;
				}

				SectorUtil.padToSector(headerWriter);
				fatSizeRemaning -= write;
				miniFatCount[0]++;
				// Steps back over the last slot of the padded sector to write the link: the next
				// sector's number, or 0xFFFFFFFE on the last one.
				stream.setPosition(stream.getPosition() - 4);
				if (fatSizeRemaning > 0)
				{
					headerWriter.writeUInt32((SectorUtil.offsetToSector(stream.getPosition(), true) & 0xFFFFFFFFL) + 1 & 0xFFFFFFFFL);
				}
				else
				{
					headerWriter.writeUInt32(0xFFFFFFFEL);
				}

			}

		}
		else
		{
			// Without extension sectors, the chain start is the end marker and the count is zero.
			miniFatStart[0] = 0xFFFFFFFEL;
			miniFatCount[0] = 0;
		}

		header.miniFatStart = miniFatStart[0];
		header.miniFatCount = miniFatCount[0];
	}
}

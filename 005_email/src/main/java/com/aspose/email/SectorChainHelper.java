/*
 * Reads and writes a compound file's sector-number chain. Up to 109 4-byte entries sit in the
 * header at offset 76, and further entries fill chained sectors whose last slot holds the next
 * sector number. readChain collects every entry into a SectorTable; writeChain writes consecutive
 * numbers and sets miniFatStart and difatCount to describe the extra sectors.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.HashSet;
import java.util.Set;

class SectorChainHelper
{
	static SectorTable readChain(Stream sourceStream, CompoundFileHeader compoundFileHeader)
	{
		MemoryStream stream = new MemoryStream();
		byte[] bytes = new byte[compoundFileHeader.getBlockTable().getBlockSize()];

		long num = 0;
		sourceStream.setPosition(76); // skip to DIFAT first 109 entries
		int count = ArrayOps.min(compoundFileHeader.fatCount, 109);
		sourceStream.read(bytes, 0, count * 4);
		stream.write(bytes, 0, count * 4);
		num = compoundFileHeader.miniFatStart;
		Set<Long> visited = new HashSet<Long>();
		// append remaining FAT entries to chain
		for (int i = 0; i < compoundFileHeader.difatCount; i++)
		{
			long sector = num & 0xffffffffL;
			// 4294967294 and 4294967295 end the chain, and the visited set stops a looping chain;
			// at most difatCount sectors are read.
			if (sector == 4294967294L || sector == 4294967295L || !visited.add(Long.valueOf(sector)))
			{
				// end of chain reached or sector already read
				break;
			}
			sourceStream.setPosition(compoundFileHeader.getBlockTable().blockToOffset(num, true));
			sourceStream.read(bytes, 0, compoundFileHeader.getBlockTable().getBlockSize());
			int length = compoundFileHeader.getBlockTable().getLastIndex() * 4;
			stream.write(bytes, 0, length);
			// next block
			num = (bytes[length] & 0xff) | ((bytes[length + 1] & 0xff) << 8) | ((bytes[length + 2] & 0xff) << 16) | ((bytes[(length + 3)] & 0xff) << 24);
		}
		return new SectorTable(stream);
	}

	static void writeChain(Stream targetStream, long label, int blockCount, CompoundFileHeader compoundFileHeader)
	{
		long num = label;
		BinaryWriter binaryWriter = new BinaryWriter(targetStream, AsciiEncoder.getUnicode());
		// The entry position is restored after the header part, so extra sectors are written
		// there.
		long position = targetStream.getPosition();
		targetStream.setPosition(76); // skip to DIFAT first 109 entries
		int num2 = ArrayOps.min(blockCount, 109);
		// With label 10 and 120 blocks, the header receives 10 to 118, leaving 11 entries for one
		// extra sector.
		for (int i = 0; i < num2; i++)
		{
			binaryWriter.writeUInt32(num & 0xffffffffL);
			num += 1;
		}
		compoundFileHeader.getBlockTable().padToBlock(binaryWriter);

		targetStream.setPosition(position);
		blockCount -= num2;
		//adjust miniFat pointer
		if (blockCount > 0)
		{
			compoundFileHeader.miniFatStart = compoundFileHeader.getBlockTable().offsetToBlock(targetStream.getPosition(), true);
			compoundFileHeader.difatCount = 0;
			while (blockCount > 0)
			{
				int count = ArrayOps.min(blockCount, compoundFileHeader.getBlockTable().getLastIndex());
				// write next sector in chain
				for (int i = 0; i < count; i++)
				{
					binaryWriter.writeUInt32(num & 0xffffffffL);
					num += 1;
				}
				compoundFileHeader.getBlockTable().padToBlock(binaryWriter);

				blockCount -= count;
				compoundFileHeader.difatCount += 1;

				// move the stream back to last element
				targetStream.setPosition(targetStream.getPosition() - 4L);
				if (blockCount > 0)
				{
					long value = (compoundFileHeader.getBlockTable().offsetToBlock(targetStream.getPosition(), true) & 0xffffffffL) + 1L & 0xffffffffL;
					binaryWriter.writeUInt32(value);
				}
				else
				{
					binaryWriter.writeUInt32(4294967294L);
				}
			}
		}
		else
		{
			// terminate chain
			compoundFileHeader.miniFatStart = 4294967294L;
			compoundFileHeader.difatCount = 0;
		}
	}
}

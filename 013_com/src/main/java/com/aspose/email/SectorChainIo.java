/*
 * Reads and writes a chain of 32-bit sector entries for a PstHeader2. Up to 109 entries sit in the
 * header area starting at offset 76. Any further entries go into chained blocks starting at
 * header.mapOffset; each block holds getLastIndex() entries followed by the number of the next
 * block, 0xFFFFFFFE ends the chain, and header.mapCount counts the blocks.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntegerHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class SectorChainIo
{
	static UnsignedLongList readSectorChain(Stream stream, PstHeader2 header)
	{
		MemoryStream buffer = new MemoryStream();
		byte[] block = new byte[header.getPageSettings().getBlockSize()];
		stream.setPosition(76);

		// The header area holds min(rootSize, 109) entries of 4 bytes each, so a rootSize of 50
		// copies 200 bytes.
		int byteCount = IntegerHelper.min(header.rootSize, 109) * 4;
		stream.read(block, 0, byteCount);
		buffer.write(block, 0, byteCount);

		int index = 0;
		// Stops after mapCount blocks, or earlier at the end marker; a block's trailing next-block
		// number is never copied into the buffer.
		for (long current = header.mapOffset; index < header.mapCount;)
		{
			stream.setPosition(header.getPageSettings().offsetOf(current, true));
			stream.read(block, 0, header.getPageSettings().getBlockSize());
			int copySize = header.getPageSettings().getLastIndex() * 4;
			buffer.write(block, 0, copySize);
			// next chain sector, read as unsigned little-endian 32-bit value
			current = (block[copySize] & 0xFF | (block[copySize + 1] & 0xFF) << 8
				| (block[copySize + 2] & 0xFF) << 16 | (block[copySize + 3] & 0xFF) << 24) & 0xFFFFFFFFL;

			if (current == 4294967294L)
			{
				break;
			}
			else
			{
				index += 1;
			}
		}
		return new UnsignedLongList(buffer);
	}

	static void writeSectorChain(Stream stream, long firstEntry, int entryCount,
		PstHeader2 header)
	{
		long entry = firstEntry;
		long block;
		BinaryWriter writer = new BinaryWriter(stream, Encodings.getUnicode());
		long streamPos = stream.getPosition();

		stream.setPosition(76);
		// Entries are consecutive numbers starting at firstEntry; with an entryCount of 150,
		// firstEntry to firstEntry+108 go here and the other 41 go into chained blocks.
		int count = IntegerHelper.min(entryCount, 109);

		for (int i = 0; i < count; i++)
		{
			writer.write(entry);
			entry++;
		}

		header.getPageSettings().alignTo(writer);
		// Restores the caller's position, which is where the chained blocks are written.
		stream.setPosition(streamPos);

		int remaining = entryCount - count;
		if (remaining > 0)
		{
			header.mapOffset = header.getPageSettings().indexOf(stream.getPosition(), true);
			header.mapCount = 0;

			while (remaining > 0)
			{
				count = IntegerHelper.min(remaining, header.getPageSettings().getLastIndex());

				for (int i = 0; i < count; ++i)
				{
					writer.write(entry);
					entry++;
				}

				header.getPageSettings().alignTo(writer);
				remaining -= count;
				header.mapCount = (header.mapCount + 1);
				// Moves back 4 bytes from the aligned position so that the block's last slot
				// receives the next block number or the end marker.
				stream.setPosition(stream.getPosition() - 4);

				if (remaining > 0)
				{
					block = (long)header.getPageSettings().indexOf(stream.getPosition(), true);
					// The next block is taken to follow directly, so its number is this block's
					// index plus one, kept to 32 bits.
					block = (long)(0xFFFFFFFFL & block + 1);
					block = (long)(0xFFFFFFFFL & block);
					writer.write(block);
				}
				else
				{
					writer.write(4294967294L);
				}
			}
		}
		else
		{
			// With 109 or fewer entries there is no chain, so the offset gets the end marker and
			// the count gets 0.
			header.mapOffset = 4294967294L;
			header.mapCount = 0;
		}
	}
}

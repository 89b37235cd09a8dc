package com.aspose.email;

import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/** 	This class is responsible for reading and writing chain-based lists of sectors.
*/
class SectorChainHelper
{
	/** 	Reads the chain of FAT sectors into a list.
	 
	 @param stream	The stream with FAT sector IDs.
	 @param compObjFileHeader	Compound file header
	 @return List of FAT sectors.
	*/
	static UIntStreamList readChain(Stream stream, CompoundFileHeader compObjFileHeader)
	{
		MemoryStream ms = new MemoryStream();
		byte[] block = new byte[compObjFileHeader.getSectorInfo().getSectorSize()];
		stream.setPosition(76);
		// The header holds at most 109 entries of 4 bytes, starting at byte 76. With 200 FAT
		// sectors, 436 bytes come from the header and the rest from DIFAT sectors.
		int chunk = MathUtils.min(compObjFileHeader.fatSectorCount, 109) * 4;
		stream.read(block, 0, chunk);
		ms.write(block, 0, chunk);
		{
			long blockIndex = compObjFileHeader.firstDifatSector;
			for (int i = 0; i < compObjFileHeader.difatSectorCount; i++)
			{
				stream.setPosition(compObjFileHeader.getSectorInfo().sectorToOffset(blockIndex, true));
				stream.read(block, 0, compObjFileHeader.getSectorInfo().getSectorSize());
				// The first getLastEntryIndex() slots of each DIFAT sector are sector ids. The 4
				// bytes after them hold the index of the next DIFAT sector.
				int offset = compObjFileHeader.getSectorInfo().getMaxEntryIndex() * 4;
				ms.write(block, 0, offset);
				// little-endian index of the next DIFAT sector
				blockIndex = block[offset] & 0xff | (block[offset + 1] & 0xff) << 8 | (block[offset + 2] & 0xff) << 16 | (block[offset + 3] & 0xff) << 24;
			}
		}
		return new UIntStreamList(ms);
	}
	
	/** 	Writes the specified sector ordered list into a stream.
	 
	 @param stream	Stream to write list to.
	 @param compObjFileHeader	The compound storage file header object.
	 @param firstIndex	First chain index to write.
	 @param count	Number of values to write.
	*/
	static void writeChain(Stream stream, long firstIndex, int count, CompoundFileHeader compObjFileHeader)
	{
		// Writes consecutive ids firstIndex, firstIndex+1 and so on, so the FAT sectors are taken
		// to be contiguous. Also updates difatStartSector and difatSectorCount on the header
		// object.
		long index = firstIndex;
		com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream, ByteEncoding.getUnicode());
		long startPos = stream.getPosition();
		// if there are more sectors in the stream than would fit in header,
		// write continuation sector IDs until the entire list is consumed
		// output current chunk to header
		stream.setPosition(76);
		int chunk = MathUtils.min(count, 109);
		for (int i = 0; i < chunk; i++)
		{
			writer.writeUInt32(index & 0xFFFFFFFFL);
			index++;
		}
		compObjFileHeader.getSectorInfo().padToSectorBoundary(writer);
		// Any DIFAT sectors are written at the position the caller was at.
		stream.setPosition(startPos);
		count -= chunk;
		if (count > 0)
		{
			compObjFileHeader.firstDifatSector = compObjFileHeader.getSectorInfo().offsetToSector(stream.getPosition(), true);
			compObjFileHeader.difatSectorCount = 0;
			// each DIFAT sector contains N-1 sector indexes, and then
			// a sector index of the next DIFAT sector
			while (count > 0)
			{
				chunk = MathUtils.min(count, compObjFileHeader.getSectorInfo().getMaxEntryIndex());
				for (int i = 0; i < chunk; i++)
				{
					writer.writeUInt32(index & 0xFFFFFFFFL);
					index++;
				}
				compObjFileHeader.getSectorInfo().padToSectorBoundary(writer);
				count -= chunk;
				compObjFileHeader.difatSectorCount++;
				// Steps back over the last slot of the padded block so it can be overwritten with
				// the link.
				stream.setPosition(stream.getPosition() - 4);
				if (count > 0)
				{
					// This position is still inside the current block, so adding 1 names the block
					// written next.
					long nextBlockId = compObjFileHeader.getSectorInfo().offsetToSector(stream.getPosition(), true);
					writer.writeUInt32(((nextBlockId & 0xFFFFFFFFL) + 1) & 0xFFFFFFFFL);
				}
				else
				{
					// Marks the end of the DIFAT chain. The same value is stored when there is no
					// DIFAT at all.
					writer.writeUInt32(4294967294L);
				}
			}
		}
		else
		{
			compObjFileHeader.firstDifatSector = 4294967294L;
			compObjFileHeader.difatSectorCount = 0;
		}
	}
}

package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class FatTableIo
{
	
	/// <summary>
	/// Reads the FAT table from header structure, optionally reading the DIFAT table
	/// </summary>
	
	static SectorIndexList readSectorChain(Stream data, ContainerHeader containerHeader)
	{
		MemoryStream memoryStrem = new MemoryStream();
		byte[] sectorData = new byte[containerHeader.getSectorTable().getSectorSize()];

		// The first entries are stored in the header
		data.setPosition(76L);
		int bytesToRead = MathHelper.min(containerHeader.firstDirectorySector, 109) * 4;
		if (bytesToRead < 0)
		{
			bytesToRead = 0;
		}
		data.read(sectorData, 0, bytesToRead);
		memoryStrem.write(sectorData, 0, bytesToRead);

		// Multiple sectors required
		long difatSector = containerHeader.firstDifatSector;
		long maxDifatSectors = data.getLength() / Math.max(1, containerHeader.getSectorTable().getSectorSize());
		for (int i = 0; i < containerHeader.difatSectorCount && i <= maxDifatSectors; i++)
		{
			// Special values (free, end of chain, etc.) terminate the chain
			if ((difatSector & 0xFFFFFFFFL) >= 4294967290L)
			{
				break;
			}

			long sectorOffset = containerHeader.getSectorTable().sectorToOffset(difatSector, true);
			if (sectorOffset < 0 || sectorOffset >= data.getLength())
			{
				break;
			}

			data.setPosition(sectorOffset);
			data.read(sectorData, 0, containerHeader.getSectorTable().getSectorSize());
			int difatReadSize = containerHeader.getSectorTable().getMaxEntryIndex() * 4;
			memoryStrem.write(sectorData, 0, difatReadSize);

			// The entry after the data points to the next sector
			difatSector = (long) (sectorData[difatReadSize] & 0xff | ((sectorData[difatReadSize + 1] & 0xff) << 8) | ((sectorData[difatReadSize + 2] & 0xff) << 16) | ((sectorData[difatReadSize + 3] & 0xff) << 24));
		}

		return new SectorIndexList(memoryStrem);
	}

	/// <summary>
	/// Writes a chain of FAT table entries starting at the given sector, filling intermediate sectors sequentially
	/// </summary>
	static void writeSectorChain(Stream data, long firstSector, int totalSectors, ContainerHeader containerHeader)
	{
		long nextSectorRef = firstSector;
		BinaryWriter writer = new BinaryWriter(data, EncodingProvider.getUnicode());

		// Write to FAT table. The first sectors always go in to the DIFAT table in the header
				{
			long streamPos = data.getPosition();
			data.setPosition(76L);

			int sectorsInHeader = MathHelper.min(totalSectors, 109);
			for (int i = 0; i < sectorsInHeader; i++)
			{
				writer.writeUInt32(nextSectorRef & 0xFFFFFFFFL);
				nextSectorRef++;
			}

			containerHeader.getSectorTable().padToSectorBoundary(writer);

			data.setPosition(streamPos);

			// The rest use the FAT chain
			int sectorsLeft = totalSectors - sectorsInHeader;
			if (sectorsLeft > 0)
			{
				containerHeader.firstDifatSector = containerHeader.getSectorTable().offsetToSector(data.getPosition(), true);
				containerHeader.difatSectorCount = 0;

				while (sectorsLeft > 0)
				{
					int sectorsInSector = MathHelper.min(sectorsLeft, containerHeader.getSectorTable().getMaxEntryIndex());
					for (int i = 0; i < sectorsInSector; i++)
					{
						writer.writeUInt32(nextSectorRef & 0xFFFFFFFFL);
						nextSectorRef++;
					}

					containerHeader.getSectorTable().padToSectorBoundary(writer);
					sectorsLeft -= sectorsInSector;
					containerHeader.difatSectorCount++;

					// Write the reference to the next sector
					data.setPosition(data.getPosition() - 4);
					if (sectorsLeft > 0)
					{
						writer.writeUInt32((containerHeader.getSectorTable().offsetToSector(data.getPosition(), true) & 0xFFFFFFFFL) + 1 & 0xFFFFFFFFL);
					}
					else
					{
						writer.writeUInt32(4294967294L);
					}
				}
			}
			else
			{
				containerHeader.firstDifatSector = 4294967294L;
				containerHeader.difatSectorCount = 0;
			}
		}
	}
};

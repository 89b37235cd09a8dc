/*
 * Converts between sector numbers and byte positions for 512-byte regular and 64-byte mini
 * sectors, and pads a writer to the next regular-sector boundary.
 */
package com.aspose.slides.binaryio.storage;

import com.aspose.slides.runtime.convert.fileio.BinaryWriter;

public class SectorUtil
{
	public static final int SECTOR_SIZE = 512;
	public static final int MINI_SECTOR_SIZE = 64;
	public static final int INT_SIZE = 4;
	public static final int FAT_ENTRIES_PER_SECTOR = 128;
	public static final int DIFAT_CHAIN_INDEX = 127;

	public static long sectorPosition(long sector, boolean regularSectors)
	{
		if (regularSectors)
		{
			// Regular sector n starts one sector in, so sector 0 is at 512 and sector 3 at 2048,
			// while mini sector 3 maps to 192.
			return ((sector & 4294967295L) + 1L) * 512L;
		}
		else
		{
			return (sector & 4294967295L) * 64L;
		}
	}

	public static long positionToSector(long position, boolean regularSectors)
	{
		if (regularSectors)
		{
			return position / 512L - 1L;
		}
		else
		{
			return position / 64L;
		}
	}

	public static void padToSector(BinaryWriter writer)
	{
		// Pads with 4-byte all-ones words; an already aligned position gets nothing written.
		while (writer.getBaseStream().getPosition() % 512L != 0L)
		{
			writer.writeUInt32(4294967295L);
		}

	}
}

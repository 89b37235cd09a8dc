/*
 * Converts between sector ids and byte offsets using a process-wide sectorSize, which
 * setSectorSize changes for every caller.
 */
package com.aspose.email;

final class SectorUtil
{
	private static int sectorSize = 512;

	static long sectorToOffset(long id, boolean miniFat)
	{
		if (miniFat)
		{
			// With the flag set, id is read as unsigned 32-bit and the offset skips one sector, so
			// id 0 maps to 512 at the default size. Without the flag, id 3 maps to 192.
			return ((id & 0xffffffffL) + 1) * sectorSize;
		}
		else
		{
			return (id & 0xffffffffL) << 6;
		}
	}

	static long offsetToSector(long offset, boolean miniFat)
	{
		if (miniFat)
		{
			return (offset / sectorSize) - 1;
		}
		else
		{
			return offset / 64;
		}
	}

	static void padToSector(com.aspose.email.internal.io.BinaryWriter stream)
	{
		// Each step writes four bytes, so the position must start 4-byte aligned to reach a sector
		// boundary.
		while (stream.getBaseStream().getPosition() % sectorSize != 0)
		{
			stream.writeUInt32(0xFFFFFFFFL);
		}
	}

	static void setSectorSize(int value)
	{
		sectorSize = value;
	}

	static int getSectorSize()
	{
		return sectorSize;
	}

	static int getIdsPerSector()
	{
		// At 512 bytes a sector holds 128 four-byte ids, the last at index 127.
		return sectorSize / 4;
	}

	static int getLastIdIndex()
	{
		return sectorSize / 4 - 1;
	}
}

/*
 * Converts between sector numbers and byte offsets for a sector size that defaults to 512, and
 * pads a writer up to the next sector boundary.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;

class SectorLayout
{
    final long sectorToOffset(long sector, boolean needsHeader)
    {
        sector &= 0xFFFFFFFFL;

        // With a header, sector 0 starts one sector in, so sector 2 at size 512 maps to 3 * 512 =
        // 1536. Without one, sectors are 64 bytes, so sector 2 maps to 128.
        return needsHeader ? (sector + 1) * getSectorSize() : sector * 64L;
    }

    final long offsetToSector(long offset, boolean needsHeader)
    {
        // Inverse of sectorToOffset: 1536 / 512 - 1 = 2 with a header, and 128 / 64 = 2 without.
        return needsHeader ? (offset / getSectorSize()) - 1L: offset / 64L;
    }

    final void padToSectorBoundary(BinaryWriter w)
    {
        // Fills with 4-byte 0xFFFFFFFF words until the stream position is a multiple of the sector
        // size.
        while ((w.getStream().getPosition() % getSectorSize()) != 0)
        {
            w.writeUnsignedInt(0xFFFFFFFFL);
        }
    }

    final void setSectorSize(int value)
    {
        this.sectorSize = value;
    }

    final int getSectorSize()
    {
        return this.sectorSize;
    }

    final int getEntriesPerSector()
    {
        // Four bytes per entry, so a size of 512 gives 128 entries and a maximum index of 127.
        return getSectorSize() / 4;
    }

    final int getMaxEntryIndex()
    {
        return getEntriesPerSector() - 1;
    }

    private int sectorSize = 512;
}

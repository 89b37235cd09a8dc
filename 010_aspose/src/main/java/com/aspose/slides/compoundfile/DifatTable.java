/*
 * Holds the DIFAT, the list of sector indexes where FAT sectors live. The first 109 slots belong
 * to the file header, and past them every 128th slot points to the next extended DIFAT sector.
 * Slots start as -2 and are filled in order by addEntry, which asks the linked FatTable for a
 * sector whenever slots run out. Loading reads the header slots, then follows the extended chain,
 * while toBytes and toSectors serialize the header part and the extended part respectively.
 */
package com.aspose.slides.compoundfile;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.binary.ByteIO;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

import java.io.InputStream;

public class DifatTable extends SectorChain
{
    // DIFAT saved in header, it's first 109 slots
    private static final int headerSlots = 109;

    // slot index in the DIFAT
    private int nextSlot = 0;

    // corresponding FAT
    private FatTable fat = null;

    // direct index of last used fat of difat
    private int lastIndex = -2;

    public void setFat(FatTable value)
    {
        fat = value;
    }

    /**
    * return DIFAT entries not including next chain sector index
    */
    @Override
    public int[] getFatEntries()
    {
        ArrayList list = new ArrayList();
        for (int i = 0; i < entries.length; i++)
        {
            // Example: index 236 gives 236 - 109 + 1 = 128, which is divisible by 128, so it is
            // dropped as a next-sector pointer. Indexes below 109 are always kept.
            if (i - headerSlots + 1 <= 0 || ((i - headerSlots + 1) % 128 != 0))
                list.addItem(entries[i]);
        }
        return (int[]) ArrayUtil2.unboxArray(list.toArray(ValueConverter.getTypeInfo(int.class)));
    }

    /**
    * Return direct index of last used fat sector
    */
    public int getLastIndex()
    {
        return lastIndex;
    }

    public DifatTable(int sectorSize)
        { this(0, sectorSize); }

    public DifatTable(int length, int sectorSize)
    {
        // position starts after the header slots, so loadChain appends extended-sector data after
        // them.
        position = headerSlots;
        if (length > 0)
            entries = new int[headerSlots + (sectorSize/4 * length)];
        else entries = new int[headerSlots];
        // -2 marks unused slots, and findFree treats any negative value as the end of the used
        // entries.
        Utilities.fillInts(entries, -2);
        nextSlot = 0;
    }

    void load(SeekableStream stream)
    {
        int count = 0;
        for (int i = 0; i < headerSlots; i++)
        {
            BinaryReader reader = new BinaryReader(stream);
            entries[i] = reader.readInt32();

            count++;
        }

        if (count == headerSlots)
            freeIndex = headerSlots;
        else
            findFree();
    }

    public void load(InputStream stream)
    {
        load(SeekableStream.fromJava(stream));
    }

    /**
    * Add an entry to the DIFAT
    * @param sectorIndex Sector index to be added to DIFAT
    */
    public void addEntry(int sectorIndex)
    {
        // With only header slots, the table is full once nextSlot passes 108. With extended slots
        // the last index is kept for the next-sector pointer, so it is full once nextSlot passes
        // length - 2.
        if ((nextSlot > entries.length - 1 && entries.length == headerSlots)
                || (nextSlot > entries.length - 2 && entries.length != headerSlots))
        {   // no free slots
            if (entries.length == headerSlots)
            {   // add extra pointer to point at it
                expand();
                // allocateSector marks the new sector -4 so writeDifat can find it later. It may
                // itself grow the FAT and call back into addEntry.
                lastIndex = fat.allocateSector();
            }
            else
            {   // as extended DIFAT sector
                expand();
                // The slot at nextSlot is the old last slot, so it stores the new extended
                // sector's index as the chain pointer before the entry is placed after it.
                entries[nextSlot] = fat.allocateSector();

                nextSlot++;
            }
        }
        entries[nextSlot] = sectorIndex;
        nextSlot++;
    }

    @Override
    public int getUsedCount()
    {
        // freeIndex becomes the index of the first negative entry, which equals the count of
        // leading used slots.
        findFree();
        return freeIndex;
    }

    private void findFree()
    {
        freeIndex = -1;
        while (entries.length > ++freeIndex && entries[freeIndex] >= 0)
        {
            // find free position
        }
    }

    private void fillUnused()
    {
        // Zero slots in the extended area become -1 and the last slot becomes -2, so unset slots
        // never read as sector 0.
        for (int i = headerSlots; i < entries.length; i++)
        {
            if (entries[i] == 0)
                entries[i] = -1;
        }
        if (entries.length > headerSlots)
            entries[entries.length - 1] = -2;
    }

    /**
    * Load DIFAT from sector chain
    */
    public void loadChain(SectorSource source, int nextSector)
    {
        // Stops at a negative next pointer or once every slot is filled. The bytes passed to
        // addSector are capped at four per remaining slot.
        while (nextSector > -1 && position < entries.length)
        {
            Sector sector = source.getSector(nextSector);
            addSector(sector, MathHelper.min(sector.getData().length, (entries.length - position) * 4));
            nextSector = nextSector(sector);
        }
        position = headerSlots;
        fillUnused();

        findFree();
    }

    private int nextSector(Sector sector)
    {
        byte[] buf = new byte[4];
        // The last four bytes of each extended sector hold the next one's index.
        System.arraycopy(sector.getData(), sector.getData().length - 4, buf, 0, 4);

        return ByteIO.readInt(buf);
    }

    @Override
    public List<Sector> toSectors(int sectorSize)
    {
        int uCount = getUsedCount();
        List<Sector> list = new List<Sector>();
        if (uCount > headerSlots)
        {
            // the index advances inside the inner loop
            for (int i = headerSlots; i < uCount; )
            {
                byte[] buf = new byte[sectorSize];
                Utilities.fillBytes(buf, ((byte)0xFF));
                // Example: with 150 used slots and 512-byte sectors, i = 109 gives 436 + 512 =
                // 948, which is not below 600. So only (150 - 109) * 4 = 164 bytes are written,
                // and the rest stays 0xFF.
                int realSectorSize = i * 4 + sectorSize < uCount * 4 ? sectorSize : (uCount - i) * 4;
                int pos = 0;
                while (pos < realSectorSize)
                {
                    buf[pos + 0] = ((byte)(entries[i] & 0xFF));
                    buf[pos + 1] = ((byte)((entries[i] >> 8) & 0xFF));
                    buf[pos + 2] = ((byte)((entries[i] >> 16) & 0xFF));
                    buf[pos + 3] = ((byte)((entries[i] >> 24) & 0xFF));
                    pos += 4;
                    i++;
                }


                Sector s = new Sector(buf);
                list.addItem(s);
            }

            return list;
        }
        return new List<Sector>();
    }

    @Override
    public int getSectorCount(int sectorSize)
    {
        // Example: 237 slots with 512-byte sectors give (237 - 109) * 4 / 512 = 1 sector.
        return (int)MathHelper.ceiling(((entries.length- headerSlots)*4.0)/sectorSize);
    }

    public byte[] toBytes()
    {
        // The header DIFAT is a fixed 436 bytes, and slots past the used count stay as 0xFF bytes.
        byte[] buf = new byte[headerSlots*4];
        Utilities.fillBytes(buf, ((byte)0xFF));
        for (int i = 0; i < getUsedCount() && i < headerSlots; i++)
        {
            buf[i*4 + 0] = ((byte)(entries[i] & 0xFF));
            buf[i*4 + 1] = ((byte)((entries[i] >> 8) & 0xFF));
            buf[i*4 + 2] = ((byte)((entries[i] >> 16) & 0xFF));
            buf[i*4 + 3] = ((byte)((entries[i] >> 24) & 0xFF));
        }
        return buf;
    }
}

/*
 * Keeps the FAT, one int per sector giving the next sector of its chain, with -1 marking a free
 * sector and -2 ending a chain. allocateAfter links a newly found free sector after a chain's last
 * one, and allocateChain repeats this to build a chain. findFree scans forward only. When the
 * table nears full, it expands the table, claims a slot for the new FAT sector with -3 and records
 * that slot in the DIFAT.
 */
package com.aspose.slides.compoundfile;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

public class FatTable extends SectorChain
{
    private int sectorSize = 0;

    // position to scan for unused sectors
    private int scanPos = 0;

    // corresponding DIFAT table
    private DifatTable difat = null;

    public FatTable(int sectorSize)
        { this.sectorSize = sectorSize; }

    public void load(DifatTable difatTable, SectorSource source)
    {
        int[] difatEntries = difatTable.getFatEntries();

        entries = new int[(int)source.getHeader().getSize()*sectorSize/4];
        // Every sector starts marked free before the FAT sectors named by the DIFAT are appended.
        Utilities.fillInts(entries, -1);

        int pos = 0;
        // Stops at the DIFAT's end or at its first -1.
        while (difatEntries.length != pos && difatEntries[pos] != -1)
        {
            // add Sector to the FAT according to Difat Index
            Sector s = source.getSector(difatEntries[pos]);
            addSector(s, s.getData().length);
            pos++;
        }
    }

    public int allocateAfter(int sid)
    {
        int[] chain = null;
        if (sid >= 0)
            chain = getChain(sid);
        else
            chain = new int[0];

        int newId = findFree();

        if (chain.length != 0)
            entries[chain[chain.length - 1]] = newId;
        entries[newId] = -2;
        return newId;
    }

    public int allocateChain(int size)
    {
        // Any negative sid starts a new chain. Size 3 gives a -> b -> c with c holding -2, and
        // size 0 or 1 still allocates one sector.
        int firstSid = allocateAfter(-5);
        int sid = firstSid;
        for (int i = 1; i < size; i++)
        {
            sid = allocateAfter(sid);
        }

        return firstSid;
    }

    private int findFree()
    {
        while (scanPos < entries.length && entries[scanPos] != -1)
            scanPos++;
        // Expands once scanPos reaches the last slot, so a free slot still remains after the new
        // FAT sector is marked.
        if (scanPos + 1 > entries.length - 1) // fat table is full
        {
            expand();
            // the first free slot becomes the new FAT sector itself,
            // so it is marked and registered in the DIFAT
            while (entries[scanPos] != -1)
                scanPos++;
            entries[scanPos] = -3;

            difat.addEntry(scanPos);
        }

        while (entries[scanPos] != -1)
        {
            scanPos++;
        }
        return scanPos;
    }

    @Override
    public int getSectorCount(int sectorSize)
    {
        if (entries != null)
            return (int)MathHelper.ceiling((entries.length * 4.0)/sectorSize);
        return 0;
    }

    public int allocateSector()
    {
        int newId = findFree();
        // -4 marks sectors handed out for DIFAT use, and getFreeSectorIndexes collects them.
        entries[newId] = -4;

        return newId;
    }

    public void setDifat(DifatTable value)
    {
        difat = value;
    }

    public int[] getFreeSectorIndexes()
    {
        // Only entries below getUsedCount() are checked.
        int uCount = getUsedCount();
        List<Integer> list = new List<Integer>();
        for (int i = 0; i < uCount; i++)
        {
            if (entries[i] == -4)
                list.addItem(i);
        }

        int[] result = new int[list.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = list.get(i);
        return result;
    }
}

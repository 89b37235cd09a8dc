/*
 * Tracks chains of mini sectors inside the mini stream, either loaded from the MiniFAT's own FAT
 * chain or built by allocateChain. New sectors are linked the same way FatTable does, with each
 * chain ending in -2 and -1 marking a free slot.
 */
package com.aspose.slides.compoundfile;

class MiniFatTable extends SectorChain
{
    private int unused = 0;

    private int miniSectorSize = 0;

    public MiniFatTable(int miniSectorSize)
        { this.miniSectorSize = miniSectorSize; }

    public void load(int miniSectorChainStartSectId, FatTable fat, SectorSource source)
    {
        int[] chains = fat.getChain(miniSectorChainStartSectId);

        entries = new int[chains.length*source.getSector(0).getData().length];
        for (int i = 0; i < chains.length; i++)
        {
            Sector ministream = source.getSector(chains[i]);
            addSector(ministream, ministream.getData().length);
        }
    }

    public int allocateAfter(int sid)
    {
        int[] chain = null;
        if (sid >= 0)
            chain = getChain(sid);
        else
            chain = new int[0];

        int newSid = findFree();
        if (chain.length != 0)
            entries[chain[chain.length - 1]] = newSid;
        entries[newSid] = -2;
        return newSid;
    }

    private int findFree()
    {
        // Expands whenever unused reaches the last slot, keeping entries[unused] in bounds. unused
        // only ever moves forward.
        if (unused + 1 > entries.length - 1) expand();
        while (entries[unused] != -1)
        {
            unused++;
            if (unused + 1 > entries.length - 1) expand();
        }
        return unused;
    }

    public int allocateChain(int size)
    {
        // A negative sid starts a new chain, and the remaining sectors are appended one by one.
        int firstSid = allocateAfter(-5);
        int sid = firstSid;
        for (int i = 1; i < size; i++)
        {
            sid = allocateAfter(sid);
        }
        return firstSid;
    }
}

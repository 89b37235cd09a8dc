package com.aspose.slides.metafile.records;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;

/// <summary>
/// Represents GDI objects table.
/// </summary>
public class GdiObjectTable
{
    /**
     * Keys are handles and values are records. A null value marks a reserved or freed slot.
     */
    private Hashtable objects = new Hashtable();

    // When set, handles are tagged with the high bit.
    private boolean useHighBit;

    // Next handle to hand out.
    private int nextFreeSlot;

    private static final int HIGH_BIT = 1 << 31;
    private static final int HIGH_BIT_SLOT_LIMIT = 19;

    GdiObjectTable(boolean highBit)
    {
        useHighBit = highBit;
    }

    MetafileRecord getObject(int handle)
    {
        return (MetafileRecord) objects.get_Item(handle);
    }

    /**
     * High-bit mode needs a non-null record. While the table holds at most 19 entries before the
     * add, each record gets the next counter with bit 31 set, so the third becomes 0x80000002.
     * After that the record's own handle is the key. In the other mode, a null add reserves the
     * next counter slot and a record fills the lowest null slot.
     */
    public void addObject(MetafileRecord objectRecord)
    {
        int handle;
        // select the current or next empty slot number deterministically
        if (useHighBit)
        {
            // while the table is small, hand out sequential handles tagged with the high bit
            if (objects.size() <= HIGH_BIT_SLOT_LIMIT)
            {
                handle = nextFreeSlot++;
                handle |= HIGH_BIT;
                objectRecord.setHandle(handle);
            }
            else
            {
                // otherwise reuse the record's own handle
                handle = objectRecord.getHandle();
            }
        }
        else if (objectRecord == null)
        {
            handle = nextFreeSlot++;
        }
        else
        {
            handle = findFreeSlot();
        }

        // update the table
        objects.set_Item(handle, objectRecord);
    }

    /**
     * Outside high-bit mode the slot stays with a null value, so findFreeSlot can reuse it.
     */
    public void removeObject(int handle)
    {
        if (useHighBit)
        {
            // handles tagged with the high bit are never removed
            if ((handle & HIGH_BIT) == HIGH_BIT)
            {
                return;
            }
            objects.removeItem(handle);
        }
        else
        {
            objects.set_Item(handle, null);
        }
    }

    /**
     * Expects keys 0 to size-1 all to be present. A gap, or no null slot, throws.
     */
    private int findFreeSlot()
    {
        for (int i = 0; i < objects.size(); i++)
        {
            if (!objects.containsKey(i))
                throw new ApplicationException("WMF Objects find slot error");
            if (objects.get_Item(i) == null)
            {
                return i;
            }
        }

        throw new ApplicationException("Object count is out of range.");
    }
}

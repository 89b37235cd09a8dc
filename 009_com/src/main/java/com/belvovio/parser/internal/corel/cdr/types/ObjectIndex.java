/*
 * Groups text records under an integer index so that all records added with the same index can be
 * fetched together.
 */
package com.belvovio.parser.internal.corel.cdr.types;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrTextRecord;
import com.belvovio.parser.internal.core.graphics.imaging.system.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.graphics.imaging.system.collections.Generic.ItemList;

public class ObjectIndex
{
    private final Dictionary<Integer, ItemList<CdrTextRecord>> objectsByIndex;

    public ObjectIndex()
    {
        objectsByIndex = new Dictionary<Integer, ItemList<CdrTextRecord>>();
    }

    /**
     * The first record for an index creates that index's list, so a key exists only once a record
     * has been added to it; later records go into the same list.
     */
    public final void addObject(int index, CdrTextRecord object)
    {
        if (!objectsByIndex.containsKey(index))
        {
            ItemList<CdrTextRecord> objects = new ItemList<CdrTextRecord>();
            objects.addItem(object);
            objectsByIndex.addItem(index, objects);
            return;
        }
        objectsByIndex.get_Item(index).addItem(object);
    }

    /**
     * Returns null, not an empty array, for an index that was never used.
     */
    public final CdrTextRecord[] getObjects(int index)
    {
        if (!objectsByIndex.containsKey(index))
        {
            return null;
        }
        return objectsByIndex.get_Item(index).toArray(new CdrTextRecord[0]);
    }
}

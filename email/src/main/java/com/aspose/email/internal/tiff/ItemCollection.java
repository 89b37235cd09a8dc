/*
 * Keeps tags keyed by id and returns those whose id maps to a given kind in
 * TiffTagTable.tagCategories.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class ItemCollection
{
    public boolean active;
    protected Dictionary<Integer, TiffTag> itemsById;
    private boolean ready = true;

    public ItemCollection()
    {
        itemsById = new Dictionary<Integer, TiffTag>();
    }

    public void setItems(TiffTag[] items)
    {
        itemsById.clear();

        if ( items != null )
        {
            // A later tag with the same id replaces an earlier one, and a null array leaves the
            // collection empty.
            for ( TiffTag item : items )
                itemsById.set_Item(item.getTagId(), item);
        }
    }

    TiffTag[] getKindOneItems()
    {
        return getItemsOfKind(1);
    }

    TiffTag[] getKindTwoItems()
    {
        return getItemsOfKind(2);
    }

    /**
     * Tags whose id has no category are skipped, and when nothing matches the method returns null
     * rather than an empty array.
     */
    protected TiffTag[] getItemsOfKind(int kind)
    {
        List<TiffTag> list = new List<TiffTag>();
        for ( TiffTag item : itemsById.getValues() )
        {
            if ( TiffTagTable.tagCategories.containsKey(item.getTagId())
                    && TiffTagTable.tagCategories.get_Item(item.getTagId()).intValue() == kind )
                list.addItem(item);
        }

        if ( list.size() > 0 )
            return list.toArray(new TiffTag[0]);
        return null;
    }
}

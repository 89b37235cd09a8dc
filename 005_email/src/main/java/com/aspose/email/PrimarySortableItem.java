/*
 * A SortableItem fixed to the LABEL_PRIMARY label, optionally starting from a given element list.
 */
package com.aspose.email;

class PrimarySortableItem extends SortableItem
{
    public PrimarySortableItem()
    {
        super(LABEL_PRIMARY);
    }

    public PrimarySortableItem(ElementList startingElements)
    {
        super(LABEL_PRIMARY, startingElements);
    }
}

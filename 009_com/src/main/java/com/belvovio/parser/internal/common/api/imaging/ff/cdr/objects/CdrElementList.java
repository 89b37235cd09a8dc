/*
 * Wraps an ItemList of ListItem entries as an element; the list is stored and returned by
 * reference, so changes made through either side are shared.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

import com.belvovio.parser.internal.common.api.imaging.core.items.ListItem;
import com.belvovio.parser.internal.common.api.imaging.runtime.collections.Generic.ItemList;

public class CdrElementList extends Element2 {
    private ItemList<ListItem> elements;

    public final ItemList<ListItem> getElements() {
        return elements;
    }

    public final void setElements(ItemList<ListItem> value) {
        elements = value;
    }
}

/*
 * Keeps an ordered list of selector nodes tied to one owner and renders them as a comma-separated
 * selector list. add stamps each Selector with the collection's owner before storing it, getItem
 * and toString read from that same list, and both enumerator methods return the list's own
 * enumerator.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers;

import com.belvovio.parser.internal.css.selector.Selector;
import com.belvovio.parser.internal.css.selector.SelectorNode;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator;

import java.util.Iterator;

public class ItemCollection implements CacheCollection<SelectorNode> {
    private GenericList<SelectorNode> items = new GenericList<SelectorNode>();
    private ItemOwner owner;

    public ItemCollection(ItemOwner owner)
    {
        this.owner = owner;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final SelectorNode getItem(int index)
    {
        // Any out-of-range index, including every index on an empty list, returns null instead of
        // throwing.
        if ((index < 0) || (index > items.size() - 1))
            return null;
        return items.get_Item(index);
    }

    @Override
    public final GenericEnumerator<SelectorNode> getEnumerator()
    {
        return items.getListEnumerator();
    }

    public final void add(Selector item)
    {
        // The owner is set before insertion, so each item added here carries this collection's
        // owner.
        item.setOwner(owner);
        items.addItem(item);
    }

    @Override
    public com.belvovio.parser.internal.chart.render.Collections.Enumerator getNonGenericEnumerator() {
        return this.getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return this.getEnumerator();
    }

    @Override
    public String toString()
    {
        if (getCount() == 0)
            return StringHelper.EMPTY;
        // For items a, b and c the loop yields "a, b, c", with no separator before the first item.
        PathDataBuilder builder = new PathDataBuilder();
        builder.append(getItem(0).toSelectorText());
        for (int i = 1; i < getCount(); i++)
        {
            builder.append(", ");
            builder.append(getItem(i).toSelectorText());
        }
        return builder.toString();
    }
}

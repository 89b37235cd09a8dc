/*
 * A range with a start and length that also owns a collection of child ranges, filled through
 * addChild and read by index or as a whole.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class ImapResponseGroup extends ExchangeRange
{
    private final RangeList children;

    public ImapResponseGroup(int start, int length)
    {
        super(start, length);
        children = new RangeList();
    }

    public final int getChildCount()
    {
        return children.size();
    }

    public final void addChild(ExchangeRange range)
    {
        children.addItem(range);
    }

    public final ExchangeRange getChild(int index)
    {
        // The item from the list is cast to ExchangeRange before it is returned.
        return (ExchangeRange) children.get_Item(index);
    }

    public final IGenericEnumerable < ExchangeRange > getChildren()
    {
        // Hands out the collection itself, so later addChild calls show through it.
        return children;
    }
}

/*
 * Orders sort items by the value of their sort key's name. A null item or null key sorts before
 * any keyed item, and two such items compare equal.
 */
package com.aspose.email;

import com.aspose.email.system.Comparison;

final class ItemNameComparer extends Comparison
{
    public final int compareNames(SortItem item1, SortItem item2)
    {
        if ((item1 == null) || (item1.getSortKey() == null))
        {
            if ((item2 == null) || (item2.getSortKey() == null))
            {
                return 0;
            }

            return -1;
        }

        if ((item2 == null) || (item2.getSortKey() == null))
        {
            return 1;
        }

        // Both items have keys here, so the name values are compared directly.
        return item1.getSortKey().getName().getValue().compareTo(item2.getSortKey().getName().getValue().Clone());
    }


    @Override
    public final int invoke(Object x, Object y)
    {
        return compareNames((SortItem)x, (SortItem)y);
    }
}

/*
 * List of record items whose name lookup scans linearly and returns true at the first item with an
 * equal name.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.collections.generic.List;

final class RecordItemList extends List<RecordItem>
{
    public final void addRecord(RecordItem record)
    {
        addItem(record);
    }

    public final boolean containsName(String name)
    {
        for (RecordItem p : this)
            if (StringExtensions.areEqual(p.getName(), name))
                return true;

        return false;
    }
}

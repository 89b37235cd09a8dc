/*
 * A List of GroupEntry items that adds nothing beyond a no-argument constructor.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class GroupEntryList extends List<GroupEntry>
{
    public GroupEntryList()
    {
    }
}

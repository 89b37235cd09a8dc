/*
 * A Node2 with a name, a list of GroupEntry items, a list of child nodes and a closed flag.
 * GroupResolver fills the children and returns groups already marked closed without consuming
 * nodes.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class NamedGroup extends Node2
{

    private final GroupEntryList items;
    private final List<Node2> children;
    private final String name;
    private boolean closed;

    public NamedGroup(int line, int column, String name)
    {
        super(line, column);
        this.name = name;
        items = new GroupEntryList();
        children = new List<Node2>();
    }

    public final GroupEntryList getItems()
    {
        return items;
    }

    public final ExchangeRange findValue(String key)
    {
        // Returns the value of the first item whose name matches the key ignoring case, or null
        // when none does or the list is empty.
        for (GroupEntry item : items)
        {
            if (StringHelper.compare(item.getName(), key, true) == 0)
            {
                return item.getValue();
            }
        }

        return null;
    }

    public final List<Node2> getChildren()
    {
        return children;
    }

    public final String getName()
    {
        return name;
    }

    public final boolean isClosed()
    {
        return closed;
    }

    public final void setClosed(boolean value)
    {
        closed = value;
    }
}

package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/**
* <p>A typed collection of folder children.</p>
*/
final class NodeList extends List
{
    /**
    * <p>Adds an element to collection.</p>
    *
    * @param node An item to add.
    */
    public final void add(final FileNode node)
    {
        addItem(node);
    }

    /**
    * <p>Returns true if node with the same name
    * already in collection.</p>
    *
    * @param name Node name.
    * @return True in case of success.
    */
    public final boolean containsName(final String name)
    {
        Iterator iterator;
        for (iterator = iterator(); iterator.hasNext(); )
        {
            if (StringUtils.equalsName(((FileNode)iterator.next()).getName(), name))
            {
                return true;
            }
        }
        return false;
    }
}

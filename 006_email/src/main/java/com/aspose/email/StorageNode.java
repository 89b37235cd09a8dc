/*
 * A node of a storage tree that has a name, an id and a size. Its children are kept in a
 * SortedList ordered by NameComparator, so shorter names come first and names of equal length are
 * compared as strings. findChild looks up a child by its key.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedList;

import java.util.Iterator;

/**
 * Storage node in the storage hierarchy, with child nodes sorted by name.
 */
class StorageNode
{

    private final String privateName;
    public final String getName()
    {
        return this.privateName;
    }

    /**
     * Stays -1 for nodes made with the name-only constructor. Only the three-argument constructor
     * sets a real id.
     */
    private long privateId = -1;
    public final long getId()
    {
        return this.privateId;
    }

    private final SortedList privateChildren;
    public final SortedList getChildren()
    {
        return this.privateChildren;
    }

    private long privateSize;
    public final long getSize()
    {
        return this.privateSize;
    }

    StorageNode(String name)
    {
        this.privateName = name;
        this.privateChildren = new SortedList(NameComparator.getInstance());
    }

    StorageNode(String name, long size, long id)
    {
        this(name);
        this.privateId = id;
        this.privateSize = size;
    }

    /**
     * Scans the children in order and compares each key with areEqual, not with the list's
     * comparator. It returns the first matching child, or null if none matches.
     */
    final StorageNode findChild(String name)
    {
        Iterator iterator = this.getChildren().iterator();
        while (iterator.hasNext())
        {
            KeyValuePair pair = (KeyValuePair)iterator.next();
            if (com.aspose.email.internal.util.StringUtils.areEqual((String)pair.getKey(), name))
            {
                return (StorageNode)pair.getValue();
            }
        }

        return null;
    }
}

/*
 * A tree node for a named storage or stream holding a start sector, a size and children sorted by
 * PropertyNameComparer; findChild looks a child up by its key.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedList;

class DirectoryTreeNode
{
    private final String name;
    private long startSector;
    private final SortedList<String, DirectoryTreeNode> children;
    private long size;
    
    DirectoryTreeNode(String name)
    {
        // -1 marks a node created without a sector; its size stays 0.
        this.startSector = -1L;
        this.name = name;
        this.children = new SortedList<String, DirectoryTreeNode>(PropertyNameComparer.create());
    }
    
    DirectoryTreeNode(String name, long size, long startSector)
    {
        this(name);
        this.startSector = startSector;
        this.size = size;
    }
    
    public final String getName()
    {
        return this.name;
    }
    
    public final long getStartSector()
    {
        return this.startSector;
    }
    
    public final SortedList<String, DirectoryTreeNode> getChildren()
    {
        return this.children;
    }
    
    public final long getSize()
    {
        return this.size;
    }
    
    final DirectoryTreeNode findChild(String name)
    {
        // Scans every entry and matches keys with StringUtil.isEqual instead of the list's
        // comparer; null means no child has that name.
        for (KeyValuePair obj : this.getChildren())
        {
            if (StringUtil.isEqual((String) obj.getKey(), name))
                return (DirectoryTreeNode) obj.getValue();
        }
        
        return null;
    }
}

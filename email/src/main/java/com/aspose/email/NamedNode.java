/*
 * Tree node that carries a name, an index, an offset and child nodes kept in a map sorted by
 * CaseInsensitiveLengthComparator.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.collections.SortedArrayMap;

import java.util.Map;

class NamedNode
{
    private String name;
    private long index;
    private SortedArrayMap children;
    private long offset;
    
    NamedNode(final String name) {
        // -1 marks a node created without an index.
        this.index = -1L;
        this.name = name;
        this.children = new SortedArrayMap<>(CaseInsensitiveLengthComparator.create());
    }
    
    NamedNode(final String name, final long offset, final long index) {
        this(name);
        this.index = index;
        this.offset = offset;
    }
    
    public String getName() {
        return this.name;
    }
    
    public long getIndex() {
        return this.index;
    }
    
    public SortedArrayMap getChildren() {
        return this.children;
    }
    
    public long getOffset() {
        return this.offset;
    }
    
    /**
     * Scans the children in map order, compares each key with StringHelper.areEqual, and returns
     * the first matching child, or null when none match.
     */
    NamedNode findChild(final String s) {
        for (final Map.Entry entry : (Iterable<Map.Entry>) this.getChildren()) {
            if (StringHelper.areEqual((String)entry.getKey(), s)) {
                return (NamedNode)entry.getValue();
            }
        }
        return null;
    }
}

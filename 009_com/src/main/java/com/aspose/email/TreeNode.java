/*
 * A named tree node holding an optional offset and size, with children in a map sorted by
 * NameComparator, so children order by name length and then by name.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.collections.generic.SortedEntry;
import com.belvovio.parser.internal.c.a.e.system.collections.generic.SortedNodeMap;
import com.belvovio.parser.internal.conversion.InternalStrings;

class TreeNode {
    private final String name;

    /**
     * -1 means no offset was given; only the three-argument constructor sets one.
     */
    private long offset = -1;

    private final SortedNodeMap<String, TreeNode> children;

    private long size;

    TreeNode(String name) {
        this.name = name;
        this.children = new SortedNodeMap<String, TreeNode>(NameComparator.create());
    }

    TreeNode(String name, long recordSize, long recordOffset) {
        this(name);
        this.offset = recordOffset;
        this.size = recordSize;
    }

    public final String getName() {
        return name;
    }

    public final long getOffset() {
        return offset;
    }

    public final SortedNodeMap<String, TreeNode> getChildren() {
        return children;
    }

    public final long getSize() {
        return size;
    }

    /**
     * Walks every child in sorted order, matching keys with a null-safe equality test, so a null
     * name can match a null key. It returns null when nothing matches.
     */
    final TreeNode findChild(String childName) {
        for (SortedEntry child : getChildren()) {
            if (InternalStrings.equalsNullSafe((String) child.getKey(), childName)) {
                // found the name match
                return (TreeNode) child.getValue();
            }
        }
        return null;
    }
}

/*
 * Forms a tree of named nodes, each holding its children in a SortedList keyed by name under
 * ordinal comparison, plus an index and a length.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedList;

import java.util.Iterator;

class DirectoryNode {
    private final String name;
    /**
     * Stays -1 for nodes made with the name-only constructor; only the three-argument constructor
     * sets it.
     */
    private long index = -1;
    private final SortedList<String, DirectoryNode> children;
    private long length;

    DirectoryNode(String name) {
        this.name = name;
        this.children = new SortedList<String, DirectoryNode>(com.aspose.email.internal.b.StringComparer.ordinal());
    }

    DirectoryNode(String name, long length, long index) {
        this(name);
        this.index = index;
        this.length = length;
    }

    public String getName() {
        return this.name;
    }

    public long getIndex() {
        return this.index;
    }

    public SortedList<String, DirectoryNode> getChildren() {
        return this.children;
    }

    public long getLength() {
        return this.length;
    }

    /**
     * Scans the children in key order and returns the first whose key equals name, or null when
     * none matches.
     */
    DirectoryNode findChild(String name) {
        for (Iterator<KeyValuePair<String, DirectoryNode>> iterator = this
                .getChildren().iterator(); iterator.hasNext(); ) {
            KeyValuePair<String, DirectoryNode> child = iterator.next();
            if (StringHelper.areEqual(child.getKey(), name))
                return child.getValue();
        }

        return null;
    }
}

/*
 * A tree node for a named entry whose children are kept sorted by PropertyNameComparer, shorter
 * names first. Nodes built from a name alone keep entry index -1 and size 0, unlike nodes built
 * with a size and an index.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedList;

class StorageNode {
    private final String name;
    private long entryIndex = -1;
    private final SortedList<String, StorageNode> children;
    private long size;

    StorageNode(String name) {
        this.name = name;
        this.children = new SortedList<String, StorageNode>(PropertyNameComparer.create());
    }

    StorageNode(String name, long size, long index) {
        this(name);
        this.entryIndex = index;
        this.size = size;
    }

    public final String getName() {
        return this.name;
    }

    public final long getEntryIndex() {
        return this.entryIndex;
    }

    public final SortedList<String, StorageNode> getChildren() {
        return this.children;
    }

    public final long getSize() {
        return this.size;
    }

    final StorageNode findChild(String name) {
        // Scans every child and compares keys with StringHelper.areEqual instead of using the
        // sorted list's own lookup. Returns null when no key matches.
        for (KeyValuePair<String, StorageNode> child : getChildren()) {
            if (StringHelper.areEqual(child.getKey(), name)) {
                return child.getValue();
            }
        }

        return null;
    }
}

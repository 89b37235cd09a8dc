/*
 * Tree node with a name, an optional size and offset, and children keyed by name, sorted by length
 * and then by text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedList;

class StorageNode {
	private final java.lang.String name;
	/**
	 * Stays -1 until the three-argument constructor supplies an offset.
	 */
	private long offset = -1;
	private final SortedList<String, StorageNode> children;
	private long size;

	StorageNode(String name) {
		this.name = name;
		children = new SortedList<String, StorageNode>(StringLengthComparator.create());
	}

	StorageNode(String name, long size, long offset) {
		this(name);
		this.offset = offset;
		this.size = size;
	}

	public final String getName() {
		return name;
	}

	public final long getOffset() {
		return offset;
	}

	public final SortedList<String, StorageNode> getChildren() {
		return children;
	}

	public final long getSize() {
		return size;
	}

	final StorageNode getChild(String str) {
		// Scans the children one by one with StringHelper.areEqual instead of a keyed lookup, and
		// returns the first match or null.
		for (KeyValuePair<String, StorageNode> keyValuePair : getChildren()) {
			if (StringHelper.areEqual(keyValuePair.getKey(), str)) {
				return keyValuePair.getValue();
			}
		}

		return null;
	}
}

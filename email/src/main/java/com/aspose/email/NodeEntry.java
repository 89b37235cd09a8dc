/*
 * Holds one tree node of NodeTextStore: type, level and flag bytes, two counts, start and end
 * offsets into the store's text, two flag objects and an attribute array. While the entry is on
 * the free list, index holds the next free slot instead of its own position. copyTo fills the
 * target's own flag objects but shares the attribute array, and equals and hashCode take in every
 * field.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

import java.util.Arrays;

class NodeEntry extends Struct {
	byte type;
	byte level;
	byte flagBits;
	int count;
	int size;
	int index;
	/**
	 * Logical text offsets compared as unsigned 32-bit values; a new node gets the current end of
	 * text as start and 0xFFFFFFFF as end.
	 */
	long start;
	long end;
	TwoBitFlags info = new TwoBitFlags();
	FlagSet extra = new FlagSet();
	AttributeSpec[] attributes;

	final int getIndex() {
		return index;
	}

	public void copyTo(NodeEntry target) {
		target.type = type;
		target.level = level;
		target.flagBits = flagBits;
		target.count = count;
		target.size = size;
		target.index = index;
		target.start = start;
		target.end = end;
		// Writes into target.info and target.extra rather than replacing them, so the target keeps
		// its own flag objects.
		info.copyTo(target.info);
		extra.copyTo(target.extra);
		target.attributes = attributes;
	}

	public NodeEntry copy() {
		NodeEntry entry = new NodeEntry();
		copyTo(entry);
		return entry;
	}

	public Object clone() {
		return copy();
	}

	private boolean contentEquals(NodeEntry other) {
		if (other.type == type && other.level == level && other.flagBits == flagBits && other.count == count && other.size == size && other.index == index && other.start == start && other.end == end && com.aspose.email.internal.b.ReferenceComparer.areEqual((Object)  other.info, (Object)  info) && com.aspose.email.internal.b.ReferenceComparer.areEqual((Object)  other.extra, (Object)  extra) && com.aspose.email.internal.b.ReferenceComparer.areEqual((Object)  other.attributes, (Object)  attributes)) {
			return true;
		}
		return false;
	}

	public int hashCode() {
		int hash = 1;
		hash = 31 * hash + (int)  (start ^ (start >>> 32));
		hash = 31 * hash + (int)  (end ^ (end >>> 32));
		hash = 31 * hash + ((info == null) ? 0 : info.hashCode());
		hash = 31 * hash + size;
		hash = 31 * hash + index;
		hash = 31 * hash + level;
		hash = 31 * hash + count;
		hash = 31 * hash + Arrays.hashCode(attributes);
		hash = 31 * hash + ((extra == null) ? 0 : extra.hashCode());
		hash = 31 * hash + flagBits;
		hash = 31 * hash + type;
		return hash;
	}

	public boolean equals(Object obj) {
		assert obj != null;
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals((Object)  null, obj)) {
			return false;
		}
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals((Object)  this, obj)) {
			return true;
		}
		if (!(obj instanceof NodeEntry)) {
			return false;
		}
		return contentEquals((NodeEntry)  obj);
	}

	public Object Clone() {
		return copy();
	}

	public void CloneTo(Object obj) {
		copyTo((NodeEntry) obj);
	}

	public NodeEntry() {
	}

	static {
		com.aspose.email.internal.hu.TypeCast.register(NodeEntry.class, new NodeEntryFactory());
	}
}

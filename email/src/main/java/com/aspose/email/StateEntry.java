/*
 * Holds one pooled state: two flag objects, an attribute array and a weight. It has no separate
 * free-list field, so while the slot is on NodeTextStore's free list the link is kept in the bits
 * of info, overwriting them. recycle restores a blank entry when the slot is reused.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

import java.util.Arrays;

class StateEntry extends Struct {
	TwoBitFlags info = new TwoBitFlags();
	FlagSet extra = new FlagSet();
	AttributeSpec[] attributes;
	int weight;

	final int getFreeLink() {
		return info.getBits();
	}

	final void setFreeLink(int link) {
		info.setBits(link);
	}

	/**
	 * Clears the link left in info along with the other fields.
	 */
	final void recycle() {
		(new StateEntry()).copyTo(this);
	}

	public void copyTo(StateEntry target) {
		info.copyTo(target.info);
		extra.copyTo(target.extra);
		target.attributes = attributes;
		target.weight = weight;
	}

	public StateEntry copy() {
		StateEntry entry = new StateEntry();
		copyTo(entry);
		return entry;
	}

	public Object clone() {
		return copy();
	}

	private boolean contentEquals(StateEntry other) {
		if (com.aspose.email.internal.b.ReferenceComparer.areEqual((Object)  other.info, (Object)  info) && com.aspose.email.internal.b.ReferenceComparer.areEqual((Object)  other.extra, (Object)  extra) && com.aspose.email.internal.b.ReferenceComparer.areEqual((Object)  other.attributes, (Object)  attributes) && other.weight == weight) {
			return true;
		}
		return false;
	}

	public int hashCode() {
		int hash = 1;
		hash = 31 * hash + ((info == null) ? 0 : info.hashCode());
		hash = 31 * hash + Arrays.hashCode(attributes);
		hash = 31 * hash + weight;
		hash = 31 * hash + ((extra == null) ? 0 : extra.hashCode());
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
		if (!(obj instanceof StateEntry)) {
			return false;
		}
		return contentEquals((StateEntry)  obj);
	}

	public Object Clone() {
		return copy();
	}

	public void CloneTo(Object obj) {
		copyTo((StateEntry) obj);
	}

	public StateEntry() {
	}

	static {
		com.aspose.email.internal.hu.TypeCast.register(StateEntry.class, new BlockFactory());
	}

	/**
	 * Builds the store's permanent defaults: weight Integer.MAX_VALUE, the flags copied into this
	 * entry's own objects, and the attribute array shared.
	 */
	StateEntry(TwoBitFlags flags, FlagSet flagSet, AttributeSpec[] attributes) {
		weight = Integer.MAX_VALUE;
		flags.copyTo(info);
		flagSet.copyTo(extra);
		this.attributes = attributes;
	}
}

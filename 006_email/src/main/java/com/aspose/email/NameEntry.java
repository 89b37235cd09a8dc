/*
 * Holds one pooled name: a text key, a weight that NodeTextStore sets to 1 or Integer.MAX_VALUE
 * when it hands the entry out, and a link to the next free slot while the entry sits on the
 * store's name free list.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class NameEntry extends Struct {
	int weight;
	private int freeLink;
	String text;

	final int getFreeLink() {
		return freeLink;
	}

	final void setFreeLink(int link) {
		freeLink = link;
	}

	/**
	 * Resets every field, the free link included, by copying a blank entry over this one; the
	 * store calls it when it takes the slot back off the free list.
	 */
	final void recycle() {
		(new NameEntry()).copyTo(this);
	}

	public void copyTo(NameEntry target) {
		target.weight = weight;
		target.freeLink = freeLink;
		target.text = text;
	}

	public NameEntry copy() {
		NameEntry entry = new NameEntry();
		copyTo(entry);
		return entry;
	}

	public Object clone() {
		return copy();
	}

	private boolean contentEquals(NameEntry other) {
		if (other.weight == weight && other.freeLink == freeLink && com.aspose.email.internal.b.ReferenceComparer.areEqual((Object)  other.text, (Object)  text)) {
			return true;
		}
		return false;
	}

	public int hashCode() {
		int hash = 1;
		hash = 31 * hash + freeLink;
		hash = 31 * hash + weight;
		hash = 31 * hash + ((text == null) ? 0 : text.hashCode());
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
		if (!(obj instanceof NameEntry)) {
			return false;
		}
		return contentEquals((NameEntry)  obj);
	}

	public Object Clone() {
		return copy();
	}

	public void CloneTo(Object obj) {
		copyTo((NameEntry) obj);
	}

	public NameEntry() {
	}

	static {
		com.aspose.email.internal.hu.TypeCast.register(NameEntry.class, new SlotFactory());
	}

	/**
	 * Builds a permanent entry, as the store's second default name uses.
	 */
	NameEntry(String text) {
		weight = Integer.MAX_VALUE;
		this.text = text;
		freeLink = 0;
	}
}

/*
 * Holds one pooled span: a weight, a free-list link and an array of PackedMeasure items.
 * NodeTextStore releases the names and spans those items point to before linking the slot into its
 * free list, and recycle blanks every field when the slot is taken again.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

import java.util.Arrays;

class SpanEntry extends Struct {
	int weight;
	private int freeLink;
	/**
	 * May be null, which the release path treats as holding no references; copyTo shares the array
	 * rather than copying it.
	 */
	PackedMeasure[] items;

	final int getFreeLink() {
		return freeLink;
	}

	final void setFreeLink(int link) {
		freeLink = link;
	}

	final void recycle() {
		(new SpanEntry()).copyTo(this);
	}

	public void copyTo(SpanEntry target) {
		target.weight = weight;
		target.freeLink = freeLink;
		target.items = items;
	}

	public SpanEntry copy() {
		SpanEntry entry = new SpanEntry();
		copyTo(entry);
		return entry;
	}

	public Object clone() {
		return copy();
	}

	private boolean contentEquals(SpanEntry other) {
		if (other.weight == weight && other.freeLink == freeLink && com.aspose.email.internal.b.ReferenceComparer.areEqual((Object)  other.items, (Object)  items)) {
			return true;
		}
		return false;
	}

	public int hashCode() {
		int hash = 1;
		hash = 31 * hash + freeLink;
		hash = 31 * hash + weight;
		hash = 31 * hash + Arrays.hashCode(items);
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
		if (!(obj instanceof SpanEntry)) {
			return false;
		}
		return contentEquals((SpanEntry)  obj);
	}

	public Object Clone() {
		return copy();
	}

	public void CloneTo(Object obj) {
		copyTo((SpanEntry) obj);
	}

	public SpanEntry() {
	}

	static {
		com.aspose.email.internal.hu.TypeCast.register(SpanEntry.class, new RowStateFactory());
	}
}

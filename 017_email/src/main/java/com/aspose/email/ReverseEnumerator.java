/*
 * Walks the same entries as the forward walk but back to front: stored items from last to first,
 * then flag slots 16 down to 1 whose second bit is set, each reported as a boolean from its first
 * bit. position starts one past the last item, at 17 plus the item count. hasNext decrements
 * before reading, and next only returns current, so hasNext must come first.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ReverseEnumerator extends Struct implements IDisposable, IGenericEnumerable<EnumItem>, IGenericEnumerator {
	BitPairFlags visited = new BitPairFlags();
	EnumItem[] items;
	int position;
	EnumItem current = new EnumItem();

	public ReverseEnumerator() {
	}

	ReverseEnumerator(DocNode node) {
		node.getFlags().copyTo(this.visited);
		this.items = node.owner.entries[node.getIndex()].items;
		// With three items position starts at 20. Successive calls read items[2], items[1] and
		// items[0], leaving position at 17.
		this.position = 17 + (this.items != null ? Array.<EnumItem>boxing(this.items).getLength() : 0);
		EnumItem.EMPTY.copyTo(this.current);
	}

	public IGenericEnumerator<EnumItem> iterator() {
		return this;
	}

	public EnumItem getCurrent() {
		return this.current;
	}

	public boolean hasNext() {
		// positions above 17 address the items array, 1..16 the flag slots
		if (this.position <= 17) {
			// From 17 the loop decrements to 16 before testing, so slots 16 down to 1 are checked.
			// position ends at 1, so later calls return false until reset.
			while (this.position > 1) {
				--this.position;
				if (this.visited.hasSecondBit(this.position)) {
					this.current.set(this.position, new PropertyValue(this.visited.hasFirstBit(this.position)));
					return true;
				}
			}

			EnumItem.EMPTY.copyTo(this.current);
			return false;
		} else {
			--this.position;
			this.items[this.position - 17].copyTo(this.current);
			return true;
		}
	}

	public void reset() {
		this.position = 17 + (this.items != null ? Array.<EnumItem>boxing(this.items).getLength() : 0);
		EnumItem.EMPTY.copyTo(this.current);
	}

	public void dispose() {
		// After dispose, reset starts at position 17, so only the flag slots are walked.
		this.items = null;
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Flags and current are copied into c's own objects, while the items array is shared.
	 */
	public void copyTo(ReverseEnumerator c) {
		this.visited.copyTo(c.visited);
		c.items = this.items;
		c.position = this.position;
		this.current.copyTo(c.current);
	}

	public ReverseEnumerator copy() {
		ReverseEnumerator c = new ReverseEnumerator();
		this.copyTo(c);
		return c;
	}

	public Object clone() {
		return this.copy();
	}

	private boolean equalsState(ReverseEnumerator o) {
		return ObjectHelper.areEqual(o.visited, this.visited) && ObjectHelper.areEqual(o.items, this.items)
				&& o.position == this.position && ObjectHelper.areEqual(o.current, this.current);
	}

	public boolean equals(Object obj) {
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof ReverseEnumerator))
			return false;
		return this.equalsState((ReverseEnumerator) obj);
	}

	public Object Clone() {
		return clone();
	}

	public void CloneTo(Object obj) {
		copyTo((ReverseEnumerator) obj);
	}

	@Override
	public Object next() {
		return getCurrent();
	}
}

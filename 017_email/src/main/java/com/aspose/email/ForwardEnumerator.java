/*
 * Walks a node's entries front to back. It first visits each of the sixteen flag slots whose
 * second bit is set, reporting the first bit as a boolean value. It then visits each stored item
 * in order. hasNext does the advancing and fills current, while next only returns current, so
 * callers must call hasNext before every next. The enumerator is its own iterable, so a second
 * pass continues from where the first stopped unless reset is called.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ForwardEnumerator extends Struct implements IDisposable, IGenericEnumerable<EnumItem>, IGenericEnumerator {

	BitPairFlags visited = new BitPairFlags();
	EnumItem[] items;
	int position;
	EnumItem current = new EnumItem();

	public ForwardEnumerator() {
	}

	/**
	 * Copies the node's flags into its own BitPairFlags but shares the items array of the owner's
	 * entry at the node's index.
	 */
	ForwardEnumerator(DocNode node) {
		node.getFlags().copyTo(this.visited);
		this.items = node.owner.entries[node.getIndex()].items;
		this.position = 0;
		EnumItem.EMPTY.copyTo(this.current);
	}

	public IGenericEnumerator<EnumItem> iterator() {
		return this;
	}

	public EnumItem getCurrent() {
		return this.current;
	}

	public boolean hasNext() {
		// flag slots 1..16 come first, then the items array from position 17
		while (this.position < 16) {
			++this.position;
			if (this.visited.hasSecondBit(this.position)) {
				this.current.set(this.position, new PropertyValue(this.visited.hasFirstBit(this.position)));
				return true;
			}
		}

		// Entered while position is at most 16 plus the item count. The pre-increment then selects
		// items[position - 17]; for example, position 16 moves to 17 and reads items[0].
		if (this.items != null && this.position < 17 + Array.<EnumItem>boxing(this.items).getLength()) {
			if (++this.position < 17 + Array.<EnumItem>boxing(this.items).getLength()) {
				this.items[this.position - 17].copyTo(this.current);
				return true;
			}
		}

		// Once both phases are exhausted, current is reset to the empty item and position stays at
		// its end value.
		EnumItem.EMPTY.copyTo(this.current);
		return false;
	}

	public void reset() {
		this.position = 0;
		EnumItem.EMPTY.copyTo(this.current);
	}

	public void dispose() {
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Flags and current are copied into c's own objects, while the items array is shared.
	 */
	public void copyTo(ForwardEnumerator c) {
		this.visited.copyTo(c.visited);
		c.items = this.items;
		c.position = this.position;
		this.current.copyTo(c.current);
	}

	public ForwardEnumerator copy() {
		ForwardEnumerator c = new ForwardEnumerator();
		this.copyTo(c);
		return c;
	}

	public Object clone() {
		return this.copy();
	}

	private boolean equalsState(ForwardEnumerator o) {
		return ObjectHelper.areEqual(o.visited, this.visited) && ObjectHelper.areEqual(o.items, this.items)
				&& o.position == this.position && ObjectHelper.areEqual(o.current, this.current);
	}

	public boolean equals(Object obj) {
		// With assertions enabled a null argument fails here; without them the next check returns
		// false.
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof ForwardEnumerator))
			return false;
		return this.equalsState((ForwardEnumerator) obj);
	}

	public Object Clone() {
		return clone();
	}

	public void CloneTo(Object obj) {
		copyTo((ForwardEnumerator) obj);
	}

	public Object next() {
		return this.getCurrent();
	}
}

/*
 * Cursor over a PropertyOwner that fills the owner's shared value list and, on saveToSlot, stores
 * the list's contents in the slot table entry at its index. Because the list's toArray empties it,
 * saving also readies the list for the next slot. An empty list saves null.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class PropertyValueCursor extends Struct {
	private PropertyOwner owner;
	private int index;

	public PropertyValueCursor() {
	}

	PropertyValueCursor(PropertyOwner owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	int getCount() {
		return this.owner.valueList.getCount();
	}

	PropertyValue getItem(int index) {
		return this.owner.valueList.getItem(index);
	}

	void add(PropertyValue p) {
		// Stores a copy, so the caller may go on changing p.
		this.owner.valueList.add(p.copy());
	}

	void saveToSlot() {
		this.owner.slotTable.slots[this.index].values = this.owner.valueList.toArray();
	}

	void clear() {
		this.owner.valueList.releaseAll();
	}

	/**
	 * The copy refers to the same owner, so both cursors work on one value list.
	 */
	public void copyTo(PropertyValueCursor c) {
		c.owner = this.owner;
		c.index = this.index;
	}

	public PropertyValueCursor copy() {
		PropertyValueCursor c = new PropertyValueCursor();
		this.copyTo(c);
		return c;
	}

	public Object clone() {
		return this.copy();
	}

	private boolean equalsState(PropertyValueCursor o) {
		return ObjectHelper.areEqual(o.owner, this.owner) && o.index == index;
	}

	public boolean equals(Object obj) {
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof PropertyValueCursor))
			return false;
		return this.equalsState((PropertyValueCursor) obj);
	}

	public Object Clone() {
		return clone();
	}

	public void CloneTo(Object obj) {
		copyTo((PropertyValueCursor) obj);
	}
}

/*
 * Growable array of PropertyValue entries tied to a TextLayoutWriter. toArray hands out a trimmed
 * array and empties the list. releaseAll passes each entry that holds a value back to the writer
 * and then empties the list. The backing array keeps its capacity after either call.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

class PropertyValueList extends Struct {
	TextLayoutWriter writer;
	/**
	 * Capacity is items.length; only the first size entries are live.
	 */
	PropertyValue[] items;
	int size;

	public PropertyValueList() {
	}

	PropertyValueList(TextLayoutWriter writer) {
		this.writer = writer;
		this.items = null;
		this.size = 0;
	}

	int getCount() {
		return this.size;
	}

	PropertyValue getItem(int index) {
		return this.items[index];
	}

	void add(PropertyValue p) {
		// starts with 4 slots and doubles the capacity when full
		if (this.items == null) {
			// Capacity runs 4, 8, 16, and so on. The fifth add finds size 4 equal to the length
			// and copies the four entries into an array of 8.
			this.items = Array.<PropertyValue>unboxing(
					Array.createInstance(TypeUtils.<PropertyValue>getTypeInfo(PropertyValue.class), 4));
		} else if (this.size == Array.<PropertyValue>boxing(this.items).getLength()) {
			PropertyValue[] temp = Array.<PropertyValue>unboxing(Array
					.createInstance(TypeUtils.<PropertyValue>getTypeInfo(PropertyValue.class), this.size * 2));
			Array.copy(Array.<PropertyValue>boxing(this.items), 0, Array.<PropertyValue>boxing(temp), 0, this.size);
			this.items = temp;
		}

		// Copies p's state into the slot object at size, then advances size.
		p.copyTo(this.items[this.size++]);
	}

	PropertyValue[] toArray() {
		// Returns null, not an empty array, when nothing was added.
		if (this.size == 0) {
			return null;
		}

		PropertyValue[] na = Array.<PropertyValue>unboxing(
				Array.createInstance(TypeUtils.<PropertyValue>getTypeInfo(PropertyValue.class), this.size));
		Array.copy(Array.<PropertyValue>boxing(this.items), 0, Array.<PropertyValue>boxing(na), 0, this.size);
		// Resetting size means toArray also empties the list.
		this.size = 0;
		return na;
	}

	void releaseAll() {
		for (int i = 0; i < this.size; i++) {
			if (this.items[i].hasValue()) {
				this.writer.releaseProperty(this.items[i].copy());
			}
		}

		this.size = 0;
	}

	/**
	 * The backing array is shared, so the copy and this list write to the same slots.
	 */
	public void copyTo(PropertyValueList c) {
		c.writer = this.writer;
		c.items = this.items;
		c.size = this.size;
	}

	public PropertyValueList copy() {
		PropertyValueList c = new PropertyValueList();
		this.copyTo(c);
		return c;
	}

	public Object clone() {
		return this.copy();
	}

	private boolean equalsState(PropertyValueList o) {
		return ObjectHelper.areEqual(o.writer, this.writer) && ObjectHelper.areEqual(o.items, this.items)
				&& o.size == this.size;
	}

	public boolean equals(Object obj) {
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof PropertyValueList))
			return false;
		return this.equalsState((PropertyValueList) obj);
	}

	public Object Clone() {
		return clone();
	}

	public void CloneTo(Object obj) {
		copyTo((PropertyValueList) obj);
	}
}

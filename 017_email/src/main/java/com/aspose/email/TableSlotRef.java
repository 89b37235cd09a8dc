/*
 * A small value-type handle that names one slot of a TextLayoutWriter's styles array by index. Its
 * accessors read that slot's values. addRef and release maintain the slot's refCount, and release
 * hands the slot back through releaseStyle when the count reaches zero. Copies share the table and
 * index, and equality compares both.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

class TableSlotRef extends Struct {
	TextLayoutWriter table;
	int index;

	public TableSlotRef() {
	}

	TableSlotRef(TextLayoutWriter layout, int slotIndex) {
		this.table = layout;
		this.index = slotIndex;
	}

	PropertyValue getMarker() {
		return new PropertyValue((byte) 4, this.index);
	}

	int getIndex() {
		return this.index;
	}

	// element count of storage
	int getSize() {
		return Array.boxing(this.table.styles[this.index].values).getLength();
	}

	PropertyValue getEntry(int i) {
		return this.table.styles[this.index].values[i];
	}

	LayoutBlock getBlock(int i) {
		// Entry i holds an int index that the table's getBlock resolves.
		return this.table.getBlock((this.table.styles[this.index].values)[i].getIntValue());
	}

	// increments the reference count unless it is pinned at Integer.MAX_VALUE
	void addRef() {
		if (this.table.styles[this.index].refCount != Integer.MAX_VALUE) {
			this.table.styles[this.index].refCount++;
		}
	}

	// releases
	void release() {
		// A count pinned at Integer.MAX_VALUE is never decremented or released.
		if (this.table.styles[this.index].refCount != Integer.MAX_VALUE) {
			this.table.styles[this.index].refCount--;
			if (this.table.styles[this.index].refCount == 0) {
				// A copy is passed because this handle's index is cleared just below.
				this.table.releaseStyle(this.copy());
			}
		}

		// The handle is detached in every case, pinned or not.
		this.index = -1;
	}

	public void copyTo(TableSlotRef target) {
		target.table = this.table;
		target.index = this.index;
	}

	public TableSlotRef copy() {
		TableSlotRef target = new TableSlotRef();
		copyTo(target);
		return target;
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	private boolean isSameAs(TableSlotRef other) {
		return ObjectUtil.equals(other.table, this.table) && other.index == this.index;
	}

    @Override
    public boolean equals(Object o)
    {
        assert o != null;
        if (ObjectUtil.referenceEquals(null, o))
            return false;
        if (ObjectUtil.referenceEquals(this, o))
            return true;
        if (!(o instanceof TableSlotRef))
            return false;
        return isSameAs((TableSlotRef) o);
    } 

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object target) {
		this.copyTo((TableSlotRef)target);
	}	
}

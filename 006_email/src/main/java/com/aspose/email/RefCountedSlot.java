/*
 * Value-style handle to one entry of a NodeTextStore's states array, pairing the store with an
 * index, where index 0 means nil. It exposes the entry's flags and attribute list and keeps a
 * reference count in the entry's weight field. incRef and release adjust that count, a count at
 * Integer.MAX_VALUE never changes, and reaching zero returns the entry to the table through
 * releaseAtomRef. copy, clone, Clone and CloneTo all produce or fill a slot with the same table
 * and index.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.system.Struct;

class RefCountedSlot extends Struct
{
	NodeTextStore table;

	final int getIndex()
	{
		return this.index;
	}

	int index;

	final boolean isNil()
	{
		return this.index == 0;
	}

	/**
	 * Empty means extra lists nothing and the attributes array is null or of length zero.
	 */
	final boolean isEmpty()
	{
		if (!table.states[this.index].extra.isEmpty())
		{
			return false;
		}

		if (table.states[this.index].attributes != null)
		{
			return table.states[this.index].attributes.length == 0;
		}

		return true;
	}

	final TwoBitFlags getDescriptor()
	{
		return table.states[this.index].info;
	}

	final AttributeSpec[] getProperties()
	{
		return table.states[this.index].attributes;
	}

	final void incRef()
	{
		// ALGORITHM: a count at the maximum value is never changed
		if (table.states[this.index].weight != Integer.MAX_VALUE)
		{
			++table.states[this.index].weight;
		}
	}

	final void release()
	{
		// A weight at Integer.MAX_VALUE is neither decremented nor handed back.
		if (table.states[this.index].weight != Integer.MAX_VALUE)
		{
			// ALGORITHM: determine if the last reference is gone and destroy the item
			if (--table.states[this.index].weight == 0)
			{
				// ACTION: hand the state back to the table
				table.releaseAtomRef(this.copy());
			}
		}

		// This runs after any hand-back, which is why the table received a copy that still holds
		// the original index; -1 also differs from the nil index 0, so isNil is false afterwards.
		this.index = -1;
	}

	/**
	 * Default slot with a null table and index 0, so isNil is true for it.
	 */
	static final RefCountedSlot EMPTY;

	RefCountedSlot(NodeTextStore table, int index)
	{
		this.table = table;
		this.index = index;
	}

	public RefCountedSlot()
	{
	}

	public void copyInto(RefCountedSlot target)
	{
		target.table = this.table;
		target.index = this.index;
	}

	public RefCountedSlot copy()
	{
		RefCountedSlot slot = new RefCountedSlot();
		copyInto(slot);
		return slot;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean isSameRef(RefCountedSlot right)
	{
		return ReferenceComparer.objectEquals(right.table , this.table) && right.index == this.index;
	}

	static { EMPTY = new RefCountedSlot(); }

	@Override
	public int hashCode()
	{
		// Combines the table hash with the index; for example, a null table and index 5 give 31 *
		// 1 + 0 = 31, then 31 * 31 + 5 = 966.
		final int prime = 31;

		int result = 1;

		result = prime * result + ((table == null) ? 0 : table.hashCode());
		result = prime * result + index;

		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		// With assertions disabled, a null obj reaches the next check and yields false.
		assert obj != null;

		if (ReferenceComparer.referenceEquals((RefCountedSlot)null ,obj))
		{
			return false;
		}

		if (ReferenceComparer.referenceEquals(this ,obj))
		{
			return true;
		}

		if (!(obj instanceof RefCountedSlot))
		{
			return false;
		}

		// Equal when the tables match under ReferenceComparer.objectEquals and the indexes are
		// equal, the same two fields that hashCode uses.
		return isSameRef((RefCountedSlot)obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object o)
	{
		copyInto((RefCountedSlot) o);
	}
}

/*
 * Value-type handle that pairs a BaseWriter with a slot index and forwards item operations to that
 * writer's nodeBuffer. Items are added as duplicates and read back by position. They are then
 * either moved into the indexed slot of the writer's state by saveToSlot, or released by
 * clearItems. The buffer belongs to the writer rather than to the handle, so anything one handle
 * adds and neither saves nor clears is still there for the next.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.system.Struct;

class NodeBufferSlot extends Struct
{
	private BaseWriter owner;
	private int index;

	NodeBufferSlot(BaseWriter owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}

	final int getCount()
	{
		return owner.nodeBuffer.getCount();
	}

	final UnitValue getItem(int position)
	{
		return owner.nodeBuffer.getItem(position);
	}

	final void addItem(UnitValue node)
	{
		owner.nodeBuffer.takeNextItem(node.duplicate());
	}

	final void saveToSlot()
	{
		// drainItems returns null for an empty buffer, so a slot saved with no items gets null
		// rather than an empty array. The buffer's count is reset either way.
		owner.state.slots[index].items = owner.nodeBuffer.drainItems();
	}

	final void clearItems()
	{
		owner.nodeBuffer.disposeItems();
	}

	public NodeBufferSlot()
	{
	}

	public void copyInto(NodeBufferSlot buffer0)
	{
		buffer0.owner = this.owner;
		buffer0.index = this.index;
	}

	public NodeBufferSlot duplicate()
	{
		NodeBufferSlot buffer0 = new NodeBufferSlot();
		copyInto(buffer0);
		return buffer0;
	}

	public Object clone()
	{
		return duplicate();
	}

	/**
	 * Equality and hashing use the same two fields, owner and index. owner is compared
	 * null-safely, and a null owner hashes as 0.
	 */
	private boolean sameAs(NodeBufferSlot obj)
	{
		return NullSafeEquality.areEqual(obj.owner, this.owner) && obj.index == this.index;
	}

	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.owner == null) ? 0 : this.owner.hashCode());
		result = prime * result + this.index;
		return result;
	}

	public boolean equals(Object obj)
	{
		assert obj != null;

		if (NullSafeEquality.referenceEquals(null, obj))
			return false;

		if (NullSafeEquality.referenceEquals(this, obj))
			return true;
		
		if (!(obj instanceof NodeBufferSlot)) {
		    return false;
		}

		return sameAs((NodeBufferSlot)obj);
	}

	/**
	 * Clone and CloneTo are alternate entry points to duplicate and copyInto. CloneTo throws
	 * ClassCastException for an argument that is not a NodeBufferSlot.
	 */
	public Object Clone()
	{
		return duplicate();
	}

	public void CloneTo(Object a)
	{
		copyInto(((NodeBufferSlot)a));
	}

}

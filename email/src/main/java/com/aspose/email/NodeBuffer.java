/*
 * Growable array of UnitValue items owned by a RecordBuffer and used as a value type. takeNextItem
 * appends items, starting with room for 4 and doubling whenever the array is full. drainItems
 * hands out the filled part as a new array and empties the buffer. disposeItems deactivates active
 * items through the owner and then empties the buffer. Copies share the same items array, so a
 * copy sees later writes into existing elements but keeps its own count.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class NodeBuffer extends Struct
{
	RecordBuffer owner;
	UnitValue[] items;
	int count;

	NodeBuffer(RecordBuffer owner)
	{
		this.owner = owner;
		items = null;
		count = 0;
	}

	final int getCount()
	{
		return count;
	}

	final UnitValue getItem(int index)
	{
		return items[index];
	}	
	final void takeNextItem(UnitValue node)
	{
		if (items == null)
		{
			items = (UnitValue[]) Array.unboxing(Array.createInstance(TypeConverter.toType(UnitValue.class), 4));
			
		}
		else if (count == items.length)
		{
			// Example: a fifth item finds count 4 equal to length 4, so an 8-element array is made
			// and the 4 items are copied over.
			UnitValue[] temp = (UnitValue[]) Array.unboxing(Array.createInstance(TypeConverter.toType(UnitValue.class), count * 2));
		
			Array.copy(Array.boxing(items), 0, Array.boxing(temp), 0, count);
			items = temp;
		}

		// The node's value is copied into the element already at items[count] rather than storing
		// node itself.
		node.copyTo(items[count++]);
	}

	final UnitValue[] drainItems()
	{
		// An empty buffer yields null, not an empty array.
		if (count == 0)
			return null;

		UnitValue[] temp = (UnitValue[]) Array.unboxing(Array.createInstance(TypeConverter.toType(UnitValue.class), count));

		Array.copy(Array.boxing(items), 0, Array.boxing(temp), 0, count);

		// Only count is reset. The old array is kept and reused by later appends.
		count = 0;
		return temp;
	}

	final void disposeItems()
	{
		// Only active items go to owner.deactivate, each as a duplicate. The count is reset
		// whether or not any item was active.
		for (int i = 0; i < count; i++)
			if (items[i].isActive())
				owner.deactivate(items[i].duplicate());

		count = 0;
	}

	public NodeBuffer()
	{
	}

	public void copyInto(NodeBuffer buffer0)
	{
		buffer0.owner = this.owner;
		buffer0.items = this.items;
		buffer0.count = this.count;
	}

	public NodeBuffer duplicate()
	{
		NodeBuffer buffer0 = new NodeBuffer();
		copyInto(buffer0);
		return buffer0;
	}

	public Object clone()
	{
		return duplicate();
	}

	private boolean sameAs(NodeBuffer obj)
	{
		return NullSafeEquality.areEqual(obj.owner, this.owner) && NullSafeEquality.areEqual(obj.items, this.items) && obj.count == this.count;
	}

	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.owner == null) ? 0 : this.owner.hashCode());
		result = prime * result + Arrays.hashCode(this.items);
		result = prime * result + this.count;
		return result;
	}

	public boolean equals(Object obj)
	{
		assert obj != null;

		if (NullSafeEquality.referenceEquals(null, obj))
			return false;

		if (NullSafeEquality.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof NodeBuffer)) {
		    return false;
		}
		
		return sameAs((NodeBuffer)obj);
	}

	/**
	 * Clone and CloneTo are alternate entry points to duplicate and copyInto.
	 */
	public Object Clone()
	{
		return duplicate();
	}

	public void CloneTo(Object a)
	{
		copyInto(((NodeBuffer)a));
	}

}

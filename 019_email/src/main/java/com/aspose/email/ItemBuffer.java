/*
 * A growable array of Measurement values that belongs to a RunLengthTree. add appends a value,
 * toArray returns a trimmed copy and resets the count, and clear drops the items after handing
 * each numeric one to the owner's releaseHandle. The storage starts as null and is allocated on
 * the first add. Copies share the items array, so a duplicate is not an independent buffer.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class ItemBuffer extends Struct
{
	public ItemBuffer()
	{

	}

	RunLengthTree owner;

	Measurement[] items;

	int count;


	ItemBuffer(RunLengthTree tree)
	{
		this.owner = tree;
		this.items = null;
		this.count = 0;
	}

	final int size()
	{
		return this.count;
	}

	final Measurement getItem(int index)
	{
		return this.items[index];
	}

	final void add(Measurement value)
	{
		// The first add allocates four slots. After that the capacity doubles each time the array
		// is full (4, 8, 16, ...), and the first count entries are copied across.
		if (this.items == null)
		{
			this.items = (Measurement[])(Measurement[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(Measurement.class), 4));
		}
		else if (this.count == this.items.length)
		{
			Measurement[] resized = (Measurement[])(Measurement[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(Measurement.class), count * 2));
			Array.copy(Array.boxing(this.items), 0, Array.boxing(resized), 0, this.count);
			this.items = resized;
		}

		// Copies the contents of value into the slot at count through copyTo, then advances count.
		value.copyTo(this.items[this.count++]);
	}

	final Measurement[] toArray()
	{
		// An empty buffer yields null rather than a zero-length array, so callers must handle
		// null.
		if (this.count == 0)
		{
			return null;
		}

		Measurement[] result = (Measurement[])(Measurement[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(Measurement.class), count));
		Array.copy(Array.boxing(this.items), 0, Array.boxing(result), 0, this.count);
		// Resetting count means toArray also empties the buffer. The backing array is kept for
		// reuse, and no handles are released as they are in clear.
		this.count = 0;
		return result;
	}

	final void clear()
	{
		// Only numeric items are passed to the owner for release. The count is reset whatever kind
		// of items were held.
		for (int i = 0; i < this.count; i++)
		{
			if (this.items[i].isNumeric())
			{
				this.owner.releaseHandle(this.items[i].copy());
			}
		}

		this.count = 0;
	}

	public void copyTo(ItemBuffer target)
	{
		target.owner = this.owner;
		// Shares the backing array instead of copying it, so writes through either struct reach
		// the same slots.
		target.items = this.items;
		target.count = this.count;
	}

	public ItemBuffer duplicate()
	{
		ItemBuffer target = new ItemBuffer();
		this.copyTo(target);
		return target;
	}
	@Override
	public Object clone()
	{
		return duplicate();
	}

	private boolean contentEquals(ItemBuffer other)
	{
		return ObjectComparer.areEqual(other.owner,this.owner) && ObjectComparer.areEqual(other.items,this.items) && other.count == this.count;
	}
	@Override
	public int hashCode() {

		final int prime = 31;
		int result = 1;
		result = prime * result + ((owner == null) ? 0 : owner.hashCode());
		result = prime * result + Arrays.hashCode(items);
		result = prime * result + count;
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		assert obj != null;
		if (ObjectComparer.referenceEquals(null,obj))
			return false;
		if (ObjectComparer.referenceEquals(this,obj))
			return true;
		if (!(obj instanceof ItemBuffer))
			return false;
		return contentEquals((ItemBuffer)obj);
	}
	@Override
	public Object Clone() {
		return this.duplicate();
	}
	@Override
	public void CloneTo(Object target)
	{
		this.copyTo((ItemBuffer)target);
	}

}

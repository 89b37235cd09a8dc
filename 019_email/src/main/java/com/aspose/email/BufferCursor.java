/*
 * Gives one slot index a view of a shared Context. It reads from, appends to and clears the
 * context's item buffer, and saveItems moves the buffered items into state.slots at its index.
 * Copies share the same Context reference, so two cursors are equal when they hold the same
 * context and the same index.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class BufferCursor extends Struct
{
	public BufferCursor()
	{

	}
	private Context context;

	private int index;


	BufferCursor(Context context, int index)
	{
		this.context = context;
		this.index = index;
	}

	final int size()
	{
		return this.context.itemBuffer.size();
	}

	final Measurement getItem(int offset)
	{
		return this.context.itemBuffer.getItem(offset);
	}

	final void add(Measurement value)
	{
		this.context.itemBuffer.add(value.copy());
	}

	final void saveItems()
	{
		// ItemBuffer.toArray returns null when nothing is buffered and resets the count. Saving
		// with an empty buffer therefore stores null, and each save leaves the buffer empty.
		this.context.state.slots[this.index].items = this.context.itemBuffer.toArray();
	}

	final void clear()
	{
		this.context.itemBuffer.clear();
	}

	public void copyTo(BufferCursor target)
	{
		// This is a shallow copy. The target shares the same Context object, so work done through
		// either cursor reaches the same buffer and slots.
		target.context = this.context;
		target.index = this.index;
	}

	public BufferCursor duplicate()
	{
		BufferCursor target = new BufferCursor();
		this.copyTo(target);
		return target;
	}
	@Override
	public Object clone()
	{
		return duplicate();
	}

	private boolean contentEquals(BufferCursor other)
	{
		return ObjectComparer.areEqual(other.context,this.context) && other.index == this.index;
	}
	@Override
	public int hashCode() {

		final int prime = 31;
		int result = 1;
		result = prime * result + ((context == null) ? 0 : context.hashCode());
		result = prime * result + index;
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		// With assertions enabled, a null argument fails here before the null check below can
		// return false.
		assert obj != null;
		if (ObjectComparer.referenceEquals(null,obj))
			return false;
		if (ObjectComparer.referenceEquals(this,obj))
			return true;
		if (!(obj instanceof BufferCursor))
			return false;
		return contentEquals((BufferCursor)obj);
	}
	@Override
	public Object Clone() {
		return this.duplicate();
	}
	@Override
	public void CloneTo(Object target)
	{
		this.copyTo((BufferCursor)target);
	}

}

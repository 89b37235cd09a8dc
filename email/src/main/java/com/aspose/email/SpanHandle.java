package com.aspose.email;

import com.aspose.email.system.Struct;

/**
 * A reference to a value list of a {@link RecordBuffer}: the buffer and the list entry's index. Lists are
 * counted references; a list that is released by its last holder goes back to the buffer's free list (and
 * releases the styles and lists it refers to). Permanent lists (reference count Integer.MAX_VALUE) are never
 * counted nor freed.
 */
class SpanHandle extends Struct<SpanHandle>
{
	private RecordBuffer buffer;
	private int index;

	public SpanHandle()
	{
	}

	SpanHandle(RecordBuffer buffer, int index)
	{
		this.buffer = buffer;
		this.index = index;
	}

	final int getIndex()
	{
		return index;
	}

	final int getCount()
	{
		UnitValue[] values = buffer.lists[index].values;
		return values == null ? 0 : values.length;
	}

	final UnitValue get(int i)
	{
		return buffer.lists[index].values[i];
	}

	final void addRef()
	{
		if (buffer.lists[index].refCount != Integer.MAX_VALUE)
		{
			buffer.lists[index].refCount++;
		}
	}

	final void release()
	{
		if (buffer.lists[index].refCount != Integer.MAX_VALUE)
		{
			if (--buffer.lists[index].refCount == 0)
			{
				buffer.freeList(this.copy());
			}
		}
		index = -1;
	}

	public void copyTo(SpanHandle target)
	{
		target.buffer = buffer;
		target.index = index;
	}

	public SpanHandle copy()
	{
		SpanHandle result = new SpanHandle();
		copyTo(result);
		return result;
	}

	@Override
	public int hashCode()
	{
		return 31 * System.identityHashCode(buffer) + index;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof SpanHandle && ((SpanHandle) obj).buffer == buffer && ((SpanHandle) obj).index == index;
	}

	@Override
	public SpanHandle Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(SpanHandle target)
	{
		copyTo(target);
	}
}

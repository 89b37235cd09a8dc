/*
 * Value-type handle naming one slot of a ContentBuffer's presetPool by table and index, with
 * shared reference counting on that slot. retain and release adjust the slot's refCount, and when
 * release drops it to zero the slot is handed back through releasePreset. Two copies compare equal
 * when they point at the same table and index.
 */
package com.aspose.email;

import com.aspose.ms.java.Struct;

class EntryHandle extends Struct
{

	private ContentBuffer table;
	private int index;

	
	static EntryHandle empty;
	
	public EntryHandle()
	{
	}

	EntryHandle(ContentBuffer table, int index)
	{
		this.table = table;
		this.index = index;
	}

	final int getIndex()
	{
		return index;
	}

	final boolean isFirst()
	{
		if (index == 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * A slot counts as unused only when its state is empty and its values array is null or of
	 * length zero.
	 */
	final boolean isUnused()
	{
		if (table.presetPool[index].state.isEmpty())
		{
			if (table.presetPool[index].values != null)
			{
				if (table.presetPool[index].values.length == 0)
				{
					return true;
				}
				return false;
			}
			return true;
		}
		return false;

	}

	final PresetEntry getEntry()
	{
		return table.presetPool[index].handle;
	}

	final PresetAttribute[] getAttributes()
	{
		return table.presetPool[index].values;
	}

	/**
	 * A refCount of Integer.MAX_VALUE is left untouched here and in release, so such a slot is
	 * never counted or freed.
	 */
	final void retain()
	{
		if (table.presetPool[index].refCount != Integer.MAX_VALUE)
		{
			table.presetPool[index].refCount += 1;
		}
	}

	final void release()
	{
		if (table.presetPool[index].refCount != Integer.MAX_VALUE)
		{
			table.presetPool[index].refCount -= 1;
			if (table.presetPool[index].refCount == 0)
			{
				// A copy is passed because index is cleared to -1 right after this call.
				table.releasePreset(copy());
			}

		}
		// This handle is invalidated whether or not the slot was freed; later accessors on it
		// would index the pool with -1.
		index = -1;
	}

	private void copyInto(EntryHandle other)
	{
		other.table = table;
		other.index = index;
	}

	public final EntryHandle copy()
	{
		EntryHandle other = new EntryHandle();
		copyInto(other);
		return other;
	}

	public Object clone()
	{
		return copy();
	}

	/**
	 * A null argument raises AssertionError when assertions are enabled for this class; otherwise
	 * it returns false.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
		{
			if (!(assertionsDisabled))
			{
				throw new AssertionError();
			}
			return false;
		}
		if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
		{
			return false;
		}
		if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
		{
			return true;
		}
		if (!(o instanceof EntryHandle))
		{
			return false;
		}
        EntryHandle other = (EntryHandle)o;
		EntryHandle self = EntryHandle.this;
		return  com.aspose.ms.System.ObjectUtil.areEqual(other.table, self.table)  && other.index == self.index ;
	}

	static Class entryHandleClass;

	/**
	 * Computed once from the class's desired assertion status, with the Class object cached in
	 * entryHandleClass.
	 */
	private static boolean assertionsDisabled = !(entryHandleClass != null ? entryHandleClass : (entryHandleClass = (new EntryHandle[0]).getClass().getComponentType())).desiredAssertionStatus();
	public Object Clone()
	{
		return copy();
	}

	public void CloneTo(Object x)
	{
		copyInto((EntryHandle) x);
		
	}
	static
	{
		empty = new EntryHandle();
		{
			empty = new EntryHandle();
		}
	}
}

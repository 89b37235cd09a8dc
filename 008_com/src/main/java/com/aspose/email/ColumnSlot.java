/*
 * Binds a writer to one column of its layout, giving a handle that writes values into the writer's
 * shared slot table and later pulls the table's accumulated state back into that column. Calls to
 * write build up entries in the table. sync then exports and resets the table, so it belongs after
 * the writes for that column. Instances compare and hash by writer and column index, and copies
 * share the same writer.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class ColumnSlot extends Struct
{
	private BaseWriter owner;
	private int index;

	public ColumnSlot()
	{
	}

	ColumnSlot(BaseWriter writer, int index)
	{
		this.owner = writer;
		this.index = index;
	}

	/**
	 * Stores a copy of the value under the given ordinal in the table page keyed 0, so every
	 * ColumnSlot of one writer feeds that same page.
	 */
	final void write(int key, PackedValue value)
	{
		this.owner.slotTable.putAt(0, key, value.copy());

	}

	final void sync()
	{
		// The one-element arrays act as out parameters for exportState. The column's entries array
		// is replaced outright, while the merged flags and the change log are copied into the
		// column's existing objects. Because exportState resets the table, each sync drains it.
		IndexEntry[][] temp0 = new IndexEntry[1][];
		TwoBitFlags[] temp1 = new TwoBitFlags[1];
		ChangeLog[] temp2 = new ChangeLog[1];

		temp0[0] = this.owner.layout.columns[this.index].entries;
		temp1[0] = this.owner.layout.columns[this.index].flags;
		temp2[0] = this.owner.layout.columns[this.index].changes;
		this.owner.slotTable.exportState(temp0, temp1, temp2);

		this.owner.layout.columns[this.index].entries = temp0[0];
		temp1[0].copyTo(this.owner.layout.columns[this.index].flags);
		temp2[0].copyTo(this.owner.layout.columns[this.index].changes);
	}

	public void copyTo(ColumnSlot targetStruct)
	{
		targetStruct.owner = this.owner;
		targetStruct.index = this.index;
	}

	public ColumnSlot copy()
	{
		ColumnSlot columnSlot = new ColumnSlot();
		this.copyTo(columnSlot);
		return columnSlot;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean equalsState(ColumnSlot objRef)
	{
		if (!ObjectComparer.areEqual(objRef.owner, this.owner))
		{
			return false;
		}

		if (objRef.index != this.index)
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		int final31 = 31;
		int result = 1;
		result = final31 * result + ((this.owner == null) ? 0 : this.owner.hashCode());
		result = final31 * result + this.index;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;

		if (ObjectComparer.isSame(null, obj))
		{
			return false;
		}
		else if (ObjectComparer.isSame(this, obj))
		{
			return true;
		}
		if (!(ColumnSlot.class.isAssignableFrom(obj.getClass())))
		{
			return false;
		}

		// cast obj
		ColumnSlot objRef = (ColumnSlot) obj;

		return equalsState(objRef);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object dest)
	{
		this.copyTo((ColumnSlot) dest);
	}
}

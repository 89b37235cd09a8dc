/*
 * Writes values for one row of a PropertyOwner through the owner's shared PropertyTable, then
 * copies the gathered row back into the owner's state. writeValue stages values under column id 0,
 * and flush exports them into state.rows at index. exportState resets the shared table, so a row's
 * writes are flushed before the next row's writes begin.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectHelper;
import com.aspose.email.system.Struct;

class TableCursor extends Struct
{
	private PropertyOwner owner;
	private int index;
	
	public TableCursor()
	{
	}
	
	TableCursor(PropertyOwner parent, int index)
	{
		this.owner = parent;
		this.index = index;
	}
	
	void writeValue(int tag, PropertyValue value)
	{
		this.owner.propertyTable.setValue(0, tag, value.copy());
	}
	
	/**
	 * exportState replaces items, returns flags as a new object that is then copied into the row,
	 * and copies the table's tag set into the row's opValues.
	 */
	void flush()
	{
		EnumItem[][] values = {this.owner.state.rows[this.index].items};
		BitPairFlags[] flags = {this.owner.state.rows[this.index].flags};
		OpValue[] ops = {this.owner.state.rows[this.index].opValues};
		this.owner.propertyTable.exportState(values, flags, ops);
		this.owner.state.rows[this.index].items = values[0];
		flags[0].copyTo(this.owner.state.rows[this.index].flags);
		ops[0].copyTo(this.owner.state.rows[this.index].opValues);
	}
	
	public void copyTo(TableCursor objTo)
	{
		objTo.owner = this.owner;
		objTo.index = this.index;
	}
	
	public TableCursor copy()
	{
		TableCursor clone = new TableCursor();
		this.copyTo(clone);
		return clone;
	}
	
	@Override
	public Object clone()
	{
		return this.copy();
	}
	
	private boolean equalsState(TableCursor that)
	{
		return ObjectHelper.areEqual(that.owner, this.owner)
		&& that.index == this.index;
	}
	
	@Override
	public boolean equals(Object that)
	{
		assert that != null;
		if (ObjectHelper.referenceEquals(null, that))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, that))
		{
			return true;
		}
		if (!(that instanceof TableCursor))
		{
			return false;
		}
		return equalsState((TableCursor)that);
	}
	
	@Override
	public Object Clone()
	{
		return this.copy();
	}
	
	@Override
	public void CloneTo(Object objTo)
	{
		this.copyTo((TableCursor)objTo);
	}
	
}

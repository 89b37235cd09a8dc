package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

/** 
 Represents a temp table cursor.
*/
class TableCursor extends Struct
{
	/** 
	 The source state machine.
	*/
	private BaseMachine source;
	/** 
	 The position of temp table.
	*/
	private int position;

	//Для CloneTo
	public TableCursor() {
		
	}

	/** 
	 Initializes a new instance of the {@link #TableCursor(BaseMachine, int)} struct.
	 
	 @param source The source.
	 @param position The position.
	*/
	TableCursor(BaseMachine source, int position)
	{
		this.source = source;
		this.position = position;
	}

	/** 
	 Gets the element count in temp table.
	*/
	final int getCount()
	{
		return this.source.tempGroup.getCount();
	}

	/** 
	 Gets the element at specific position.
	 
	 @param index The index.
	 @return The element at the index.
	*/
	final UnitLength getItem(int index)
	{
		return this.source.tempGroup.getItem(index);
	}

	/** 
	 Adds the element to temp table.
	 
	 @param item The item.
	*/
	final void addItem(UnitLength item)
	{
		this.source.tempGroup.addItem(item.copyValue());
	}

	/** 
	 Commits a changes.
	*/
	final void commit()
	{
		this.source.table.groups[this.position].items = this.source.tempGroup.drain();
	}

	/** 
	 Clears the table.
	*/
	final void clear()
	{
		this.source.tempGroup.releaseAll();
	}

	public void copyTo(TableCursor obj)
	{
		obj.source = this.source;
		obj.position = this.position;
	}

	public TableCursor copy()
	{
		TableCursor temp = new TableCursor();
		copyTo(temp);
		return temp;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	/** 
	 Determines whether the specified {@code TableCursor} is equal to this instance.
	 
	 @param obj The {@code TableCursor} to compare with this instance.
	 @return {@code true} if the specified {@code TableCursor} is equal to this instance; otherwise, {@code false}.
	*/
	private boolean sameAs(TableCursor obj)
	{
		return ObjectComparer.areEqual(obj.source, this.source) && obj.position == this.position;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((source == null) ? 0 : source.hashCode());
		result = prime * result + position;
		return result;
	}

	@Override
	public boolean equals(Object o)
	{
		assert o != null;
		if (ObjectComparer.referenceEquals(null, o))
		{
			return false;
		}

		if (ObjectComparer.referenceEquals(this, o))
		{
			return true;
		}

		if (!(o instanceof TableCursor))
		{
			return false;
		}
		
		return sameAs((TableCursor)((o instanceof TableCursor) ? o : null));
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object obj)
	{
		copyTo((TableCursor)((obj instanceof TableCursor) ? obj : null));
	}
}

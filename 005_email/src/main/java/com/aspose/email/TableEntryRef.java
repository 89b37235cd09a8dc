package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

/** 
 Represents a table multi-reference entry.
*/
class TableEntryRef extends Struct
{
	/** 
	 The pointer to source table.
	*/
	TextRunBuffer table;
	/** 
	 The index of cell in table.
	*/
	int index;

	//Для CloneTo
	public TableEntryRef() {
		
	}
	
	/** 
	 Initializes class instance.
	 
	 @param table The table.
	 @param index The index.
	*/
	TableEntryRef(TextRunBuffer table, int index)
	{
		this.table = table;
		this.index = index;
	}

	/** 
	 Creates the reference object to this instance.
	 
	 @return Reference object.
	*/
	final UnitLength createRef()
	{
		return new UnitLength((byte)4, this.index);
	}

	/** 
	 Gets the index.
	*/
	final int getIndex()
	{
		return this.index;
	}

	/** 
	 Gets the element count.
	*/
	final int getCount()
	{
		return this.table.groups[this.index].items.length;
	}

	/** 
	 Gets the element at specific position.
	 
	 @param index The position of element.
	 @return The element.
	*/
	final UnitLength getItem(int index)
	{
		return this.table.groups[this.index].items[index];
	}

	/** 
	 Gets the element value at specific position.
	 
	 @param index The position of element.
	 @return The element value.
	*/
	final LabelValue getItemValue(int index)
	{
		return this.table.labelOf(this.table.groups[this.index].items[index].copyValue());
	}

	/** 
	 Adds reference to this table.
	*/
	final void addReference()
	{
		if (this.table.groups[this.index].refCount != Integer.MAX_VALUE)
		{
			this.table.groups[this.index].refCount++;
		}
	}

	/** 
	 Removes reference to this table.
	*/
	final void release()
	{
		if (this.table.groups[this.index].refCount != Integer.MAX_VALUE && --this.table.groups[this.index].refCount == 0)
		{
			this.table.releaseGroup(duplicate());
		}

		this.index = -1;
	}

	public void copyTo(TableEntryRef obj)
	{
		obj.table = this.table;
		obj.index = this.index;
	}

	public TableEntryRef duplicate()
	{
		TableEntryRef temp = new TableEntryRef();
		copyTo(temp);
		return temp;
	}

	@Override
	public Object clone()
	{
		return duplicate();
	}

	private boolean sameAs(TableEntryRef obj)
	{
		return ObjectComparer.areEqual(obj.table, this.table) && obj.index == this.index;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + index;
		result = prime * result + ((table == null) ? 0 : table.hashCode());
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

		if (!(o instanceof TableEntryRef))
		{
			return false;
		}
		
		return sameAs((TableEntryRef)((o instanceof TableEntryRef) ? o : null));
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object obj)
	{
		copyTo((TableEntryRef)((obj instanceof TableEntryRef) ? obj : null));
	}
}

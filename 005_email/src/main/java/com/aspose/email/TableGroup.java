package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

/** 
 Represents a table group.
*/
class TableGroup extends Struct
{
	/** 
	 The pointer to source table.
	*/
	TextRunBuffer table;
	/** 
	 The collection of elements.
	*/
	UnitLength[] items;
	/** 
	 The element count.
	*/
	int count;

	//Для CloneTo
	public TableGroup() {
		
	}
	
	/** 
	 Initializes a new instance of the {@link #TableGroup(TextRunBuffer)} struct.
	 
	 @param table The source table.
	*/
	TableGroup(TextRunBuffer table)
	{
		this.table = table;
		this.items = null;
		this.count = 0;
	}

	/** 
	 Gets the element count.
	*/
	final int getCount()
	{
		return this.count;
	}

	/** 
	 Gets the element at specific position.
	 
	 @param index The index of element.
	 @return The element.
	*/
	final UnitLength getItem(int index)
	{
		return this.items[index];
	}

	/** 
	 Adds the element to collection.
	 
	 @param item The element to add.
	*/
	final void addItem(UnitLength item)
	{
		if (this.items == null)
		{
			final int allocationCount = 4;
			this.items = (UnitLength[])Array.unboxing(Array.createInstance(TypeCast.typeOf(UnitLength.class), allocationCount));
		}
		else if (this.count == this.items.length)
		{
			final int allocationCount = this.count * 2;
			UnitLength[] ls = (UnitLength[])Array.unboxing(Array.createInstance(TypeCast.typeOf(UnitLength.class), allocationCount));
			Array.copy(Array.boxing(this.items), 0, Array.boxing(ls), 0, this.count);
			this.items = ls;
		}

		item.copyTo(this.items[this.count++]);
	}

	/** 
	 Returns a copy of the elements and clears the collection.
	*/
	final UnitLength[] drain()
	{
		if (this.count == 0)
		{
			return null;
		}

		UnitLength[] result = (UnitLength[])Array.unboxing(Array.createInstance(TypeCast.typeOf(UnitLength.class), this.count));
		Array.copy(Array.boxing(this.items), 0, Array.boxing(result), 0, this.count);
		this.count = 0;
		return result;
	}

	/** 
	 Releases all numeric elements in the table and clears the collection.
	*/
	final void releaseAll()
	{
		for (int i = 0; i < this.count; i++)
		{
			if (this.items[i].isNumeric())
			{
				this.table.closePair(this.items[i].copy());
			}
		}

		this.count = 0;
	}

	public void copyTo(TableGroup obj)
	{
		obj.table = this.table;
		obj.items = this.items;
		obj.count = this.count;
	}

	public TableGroup copy()
	{
		TableGroup temp = new TableGroup();
		copyTo(temp);
		return temp;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean sameAs(TableGroup obj)
	{
		return ObjectComparer.areEqual(obj.table, this.table) && ObjectComparer.areEqual(obj.items, this.items) && obj.count == this.count;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((table == null) ? 0 : table.hashCode());
		result = prime * result + (Arrays.hashCode(items));
		result = prime * result + count;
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

		if (!(o instanceof TableGroup))
		{
			return false;
		}
		
		return sameAs((TableGroup)((o instanceof TableGroup) ? o : null));
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object obj)
	{
		copyTo((TableGroup)((obj instanceof TableGroup) ? obj : null));
	}
}

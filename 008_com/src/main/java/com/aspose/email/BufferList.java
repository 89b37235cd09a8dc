package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

/// <summary>
/// Represents a growable list of keys.
/// </summary>
class BufferList extends Struct { public BufferList() {} 
    /// <summary>
	/// The table that owns the keys.
	/// </summary>
    Context table; 
    /// <summary>
	/// The buffer holding the keys.
	/// </summary>
    PackedValue[] items;
    /// <summary>
	/// The number of keys in use.
	/// </summary>
    int count;


    /// <summary>
    /// Initializes a new instance of the <see cref="BufferList"/> class.
    /// </summary>
    ///
    /// <param name="table">The table that owns the keys.</param>
    BufferList(Context table)
    {
        this.table = table;
        items = null;
        count = 0;
    }


    /// <summary>
    /// Gets the count of keys in the list.
    /// </summary>
    ///
    /// <value>
    /// The count.
    /// </value>
    final int getCount()
    {
        return count;
    }


    /// <summary>
    /// Gets the key at the specified index.
    /// </summary>
    ///
    /// <param name="index">The index in the list.</param>
    ///
    /// <returns>The key.</returns>
    final PackedValue getItem(int index)
    {
        return items[index];
    }


    /// <summary>
    /// Adds the specified key to the list, doubling the buffer when it is full.
    /// </summary>
    ///
    /// <param name="key">The key.</param>
    final void add(PackedValue key)
    {
        if (items == null)
        {
            items = (PackedValue[])(Array.unboxing(Array.createInstance(ResponseCodeFormatter.typeOf(PackedValue.class), 4)));
        }
        else if (count == items.length)
        {
            PackedValue[] newBuffer = (PackedValue[])(Array.unboxing(Array.createInstance(ResponseCodeFormatter.typeOf(PackedValue.class), count * 2)));
            Array.copy(Array.boxing(items), 0, Array.boxing(newBuffer), 0, count);
            items = newBuffer;
        }

        key.copyTo(items[count++]);
    }


    /// <summary>
    /// Converts the list to an array and empties the list.
    /// </summary>
    ///
    /// <returns>The resulting array, or null when the list is empty.</returns>
    final PackedValue[] toArray()
    {
        if (count == 0)
        {
            return null;
        }

        PackedValue[] result = (PackedValue[])(Array.unboxing(Array.createInstance(ResponseCodeFormatter.typeOf(PackedValue.class), count)));
        Array.copy(Array.boxing(items), 0, Array.boxing(result), 0, count);
        count = 0;
        return result;
    }


    /// <summary>
    /// Releases the integer-like keys in the table and empties the list.
    /// </summary>
    final void releaseAll()
    {
        for (int i = 0; i < count; i++)
        {
            if (items[i].isIntegerLike())
            {
                table.releaseKey(items[i].copy());
            }
        }

        count = 0;
    }

	///<summary>
	///Copies all the fields of the current object to the input struct object.
	///</summary>
	///<param name="other">Struct object copy</param>
	public void copyTo(BufferList other)
	{
	other.table = table;
	other.items = items;
	other.count = count;
	}


	///<summary>
	///Returns a copy of this struct object.
	///</summary>
	///<returns>Cloned object</returns>
	public BufferList copy()
	{
	BufferList tmp = new BufferList();
	copyTo((BufferList)tmp);
	return (BufferList)tmp;
	}


	@Override
	public Object clone() { return copy();}

	private boolean sameAs(BufferList other)
	{
	return
	ObjectComparer.areEqual(other.table, table) &&
	ObjectComparer.areEqual(other.items, items) &&
	((other.count == count));
	}


	@Override
	public int hashCode()
	{
	final int prime = 31;
	int result = 1;
	result = prime * result + ((table == null) ? 0 : table.hashCode());
	result = prime * result + Arrays.hashCode(items);
	result = prime * result + count;
	return result;
	}


	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
	if (ObjectComparer.referenceEquals(null, obj))
	{
	return false;
	}
	if (ObjectComparer.referenceEquals(this, obj))
	{
	return true;
	}
	if ( !(obj instanceof BufferList))
	{
	return false;
	}
	return sameAs((BufferList)obj);
	}


	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object other){
		copyTo((BufferList)other);
	}

}

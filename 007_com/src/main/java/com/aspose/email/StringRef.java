package com.aspose.email;

import com.aspose.email.system.Struct;

/**
 * Refers to a reference-counted label of a {@link PieceBuffer}.
 *
 */
class StringRef extends Struct
{
	/**
	 * The table holding the label.
	*/
	PieceBuffer table;

	/**
	 * Index of the label.
	*/
	int index;

	public StringRef()
	{
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="StringRef"/> class.
	/// </summary>
	/// <param name="table">The string table.</param>
	/// <param name="index">The index.</param>
	StringRef(PieceBuffer table, int index)
	{
		this.table = table;
		this.index = index;
	}

	final Measurement toMeasurement()
	{
		return new Measurement((byte)0x03, index);
	}

	/**
	 * Returns the index of the label.
	*/
	final int getIndex()
	{
		return index;
	}

	/// <summary>
	/// Gets the name.
	/// </summary>
	/// <value>
	/// The name.
	/// </value>
	final String getName()
	{
		return table.labels[index].name;
	}

	/// <summary>
	/// Adds the reference.
	/// </summary>
	final void addRef()
	{
		if (table.labels[index].refCount != Integer.MAX_VALUE)
		{
			table.labels[index].refCount++;
		}
	}

	/// <summary>
	/// Releases this string reference - decrease label reference count.
	/// </summary>
	final void release()
	{
		if (table.labels[index].refCount != Integer.MAX_VALUE)
		{
			if (--table.labels[index].refCount == 0)
			{
				table.freeLabel(copy());
			}
		}
		index = -1;
	}

	public void copyTo(StringRef target)
	{
		target.table = table;
		target.index = index;
	}

	public StringRef copy()
	{
		StringRef target = new StringRef();
		copyTo(target);
		return target;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	/// <summary>
	/// Determines whether the specified instance is same as current.
	/// </summary>
	/// <param name="other">The other instance.</param>
	/// <returns><c>true</c> if the instances are same;otherwise, <c>false</c>.</returns>
	private boolean isSameAs(StringRef other)
	{
		return com.aspose.email.internal.core.ObjectHelper.areEqual(other.table, table) && other.index == index;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		int previous = result;
		int multiplier = prime;
		result = previous * multiplier + (table == null ? 0 : table.hashCode());
		previous = result;
		multiplier = prime;
		result = previous * multiplier + index;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof StringRef))
		{
			return false;
		}
		return isSameAs((StringRef)obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		this.copyTo(((StringRef)target));
	}
}

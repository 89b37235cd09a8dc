package com.aspose.email;

import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.email.system.Struct;

/// 
/// Keeps reference to a symbol.
/// 
class TableRef extends Struct
{
	/// 
	/// The symbol table containing the referenced symbol.
	/// 
	SymbolTable table;
	/// 
	/// Index of the symbol in the symbol table.
	/// 
	int index;

	/// 
	/// Default constructor.
	/// 
	public TableRef()
	{
	}

	/// 
	/// Initializes a new instance of the TableRef.
	/// 
	/// <param name="table">The symbol table containing the referenced symbol.</param>
	/// <param name="index">Index of the symbol.</param>
	TableRef(SymbolTable table, int index)
	{
		this.table = table;
		this.index = index;
	}

	/// 
	/// Converts the reference to the value.
	/// 
	/// <returns>CSS value holding the symbol index.</returns>
	CssValue toCssValue()
	{
		return new CssValue((byte) 3, index);
	}

	/// 
	/// Returns the symbol table index.
	/// 
	int getIndex()
	{
		return index;
	}

	/// 
	/// Returns the text of the symbol.
	/// 
	String getName()
	{
		// Valid only while index points into the table. After release the index is -1 and this
		// lookup throws.
		return table.symbols[index].text;
	}

	/// 
	/// Increases the reference count of the symbol.
	/// 
	void addRef()
	{
		// A count of Integer.MAX_VALUE marks a pinned symbol. It is never incremented, so it
		// cannot overflow, and never decremented, so it is never freed.
		if (table.symbols[index].refCount != Integer.MAX_VALUE)
			table.symbols[index].refCount++;
	}

	/// 
	/// Decreases the reference count of the symbol.
	/// 
	void release()
	{
		// Frees the symbol once its last reference goes. A copy is passed because this instance's
		// index is cleared just below.
		if (table.symbols[index].refCount != Integer.MAX_VALUE)
			if (--table.symbols[index].refCount == 0)
				table.freeSymbol(copy());

		// Cleared in every case, pinned symbols included, so later use of this reference no longer
		// reaches the symbol.
		index = -1;
	}

	/// 
	/// Copies the reference to the second one.
	/// 
	/// <param name="other">Receives field values.</param>
	public void copyTo(TableRef other)
	{
		other.table = table;
		other.index = index;
	}

	/// 
	/// Returns a copy of the reference it was called on.
	/// 
	/// <returns>Copy of this instance.</returns>
	public TableRef copy()
	{
		TableRef copy = new com.aspose.email.TableRef();
		copyTo(copy);
		return copy;
	}

	private boolean sameRef(TableRef other)
	{
		// Two references are equal when their tables compare equal and their indexes match.
		// hashCode uses the same two fields, so the two stay consistent.
		return ObjectUtils.areEqual(other.table, table) && other.index == index;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((table == null) ? 0 : table.hashCode());
		result = prime * result + index;
		return result;
	}

	/// <summary>
	/// Determines whether the specified object is equal to this reference.
	/// </summary>
	/// <param name="obj">The object to compare with the current object.</param>
	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectUtils.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectUtils.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof com.aspose.email.TableRef))
		{
			return false;
		}
		return sameRef((com.aspose.email.TableRef)((obj instanceof com.aspose.email.TableRef) ? obj : null));
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((com.aspose.email.TableRef) target);
	}
}

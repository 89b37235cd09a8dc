package com.aspose.email;

import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.email.system.Struct;

/// 
/// Reference to a cell of a context.
/// 
class CellRef extends Struct
{
	/// 
	/// Context that owns the cell.
	/// 
	private Context owner;
	/// 
	/// Index of the cell in the context.
	/// 
	private int index;

	public CellRef()
	{
	}

	/// 
	/// Initializes a new instance of the CellRef type.
	/// 
	/// <param name="owner">Context containing the cell.</param>
	/// <param name="index">Index of the cell in the context.</param>
	CellRef(Context owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}

	/// 
	/// Adds an entry to context.
	/// 
	/// <param name="name">Property name.</param>
	/// <param name="value">Property value as a CSS value.</param>
	void writeValue(int name, CssValue value)
	{
		// Every value written through a cell reference goes to the bucket with specificity 0.
		owner.slotTable.setValue(0, name, value.copy());
	}

	/// 
	/// Flushes the entries of the slot table to the context cell.
	/// 
	void flush()
	{
		PropertyEntry[][] entries = new PropertyEntry[1][];
		// exportAll replaces entries[0] and keys[0] outright, so the prefilled values only serve
		// as placeholders.
		entries[0] = owner.cellList.cells[index].entries;
		ValueList[] keys = new ValueList[1];
		keys[0] = owner.cellList.cells[index].keys;
		FlagSet[] outIndexSet = new FlagSet[1];
		// The cell's own flag set is passed in, so exportAll writes the slot table flags straight
		// into it.
		outIndexSet[0] = owner.cellList.cells[index].indexSet;
		// This also resets the owner's slot table. Values written before flush move into the cell,
		// and the table starts empty again.
		owner.slotTable.exportAll(entries, keys, outIndexSet);
		owner.cellList.cells[index].entries = entries[0];
		// Copied into the cell's existing key list rather than replacing its reference.
		keys[0].copyTo(owner.cellList.cells[index].keys);
		outIndexSet[0].copyTo(owner.cellList.cells[index].indexSet);
	}

	/// 
	/// Copies field values to the second instance.
	/// 
	/// <param name="other">Instance to copy fields.</param>
	public void copyTo(CellRef other)
	{
		other.owner = this.owner;
		other.index = this.index;
	}

	/// 
	/// Returns copy of this instance.
	/// 
	/// <returns>This instance copy.</returns>
	public CellRef copy()
	{
		CellRef copy = new com.aspose.email.CellRef();
		copyTo(copy);
		return copy;
	}

	private boolean sameAs(CellRef other)
	{
		// hashCode below uses the same owner and index, keeping it consistent with equals.
		return ObjectUtils.areEqual(other.owner, owner) && other.index == index;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((owner == null) ? 0 : owner.hashCode());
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
		if (!(obj instanceof com.aspose.email.CellRef))
		{
			return false;
		}
		return sameAs((com.aspose.email.CellRef)((obj instanceof com.aspose.email.CellRef) ? obj : null));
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
		copyTo((com.aspose.email.CellRef) target);
	}
}

/*
 * A value-type handle made of a NodeTextStore and an index into its names array, used to read a
 * name and to count references to it. retain and release raise and lower the entry's count, and
 * release hands a copy of the handle to the store once the count reaches zero. Equality and
 * hashing use only the table reference and the index.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.system.Struct;

class NameReference extends Struct
{
	NodeTextStore table;
	int index;
	public NameReference()
	{
	}

	NameReference(NodeTextStore table, int index)
	{
		this.table = table;
		this.index = index;
	}
		
	final PackedMeasure toToken()
	{
		return new PackedMeasure((byte) 0x03, index);
	}
	final int getIndex()
	{
		return index;
	}
	final String getKey()
	{
		return table.names[index].name;
	}
	final void retain()
	{
		// A count of Integer.MAX_VALUE marks an entry that is never counted, so it cannot overflow
		// or be freed.
		if (table.names[index].refCount != Integer.MAX_VALUE)
		{
			table.names[index].refCount++;
		}
	}
	final void release()
	{
		if (table.names[index].refCount != Integer.MAX_VALUE && --table.names[index].refCount == 0)
		{
			// A copy is passed because this handle's index is set to -1 right after, and the store
			// still needs the old index; after release the handle must not be used for getKey,
			// retain or release.
			table.releaseName(copy());
		}
		index = -1;
	}
	public void copyTo(NameReference target)
	{
		target.table = table;
		target.index = index;
	}
	public NameReference copy()
	{
		NameReference copy = new NameReference();
		copyTo(copy);
		return copy;
	}
	@Override
	public Object clone()
	{
		return copy();
	}
	private boolean isSameAs(NameReference other)
	{
		if (ReferenceComparer.areEqual(other.table, table) && other.index == index)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	@Override
	public int hashCode()
	{
		int hash = 31 + (table == null ? 0 : table.hashCode());
		// Example: a null table and index 5 give 31 * 31 + 5 = 966.
		return hash = (31 * hash) + index;
	}
	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ReferenceComparer.referenceEquals(null, obj))
		{
			return false;
		}
		else if (ReferenceComparer.referenceEquals(this, obj))
		{
			return true;
		}
		else if (!(obj instanceof NameReference))
		{
			return false;
		}
		return isSameAs((NameReference)obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public  void CloneTo(Object target)
	{
		copyTo((NameReference) target);
	}
}

/*
 * A value-style handle into the namedSlots array of a RunLengthTree, identified by the table and a
 * slot index. retain and release adjust that slot's reference count. When release drops the count
 * to zero, it hands a copy of the handle back to the table through releaseNamed, and it then
 * invalidates this handle. Equality and hashing use only the table and the index, so copies made
 * with copy or clone compare equal.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class NamedRef extends Struct 
{
	RunLengthTree table;
	
	int index;
	
	public NamedRef()
	{
		
	}
	
	NamedRef(RunLengthTree table, int index)
	{
		this.table = table;
		this.index = index;
	}
	
	final Measurement toKey() 
	{ 	
		// The key pairs the fixed byte 3 with the slot index.
		return new Measurement((byte) 3, this.index); 
	}
	
	final int getIndex() 
	{ 
		return this.index; 
	}
	
	final String getEntryName() 
	{ 
		return this.table.namedSlots[this.index].name; 
	}
	
	
	final void retain()
	{
		// A count already at Integer.MAX_VALUE stays pinned there, so it cannot overflow, and
		// release also leaves such slots alone.
		if (this.table.namedSlots[this.index].refCount < Integer.MAX_VALUE)
			this.table.namedSlots[this.index].refCount++;
	}
	
	
	final void release()
	{
		int n = this.table.namedSlots[this.index].refCount;
		if (n < Integer.MAX_VALUE && --this.table.namedSlots[this.index].refCount == 0)
		{
			// A copy is passed because index becomes -1 on the next line. For example, a count of
			// 1 drops to 0 and the table receives the old index.
			this.table.releaseNamed(copy());
		}
		this.index = -1;  // Invalidate reference.
	}

	/**
	 * Copies both fields, so RHS then refers to the same slot without the reference count
	 * changing.
	 */
	public void copyTo(com.aspose.email.NamedRef RHS)
	{
		RHS.table = this.table;
		RHS.index = this.index;
	}

	public com.aspose.email.NamedRef copy()
	{
		com.aspose.email.NamedRef r = new com.aspose.email.NamedRef();
		copyTo(r);
		return r;
	}
	
	@Override
	public Object clone() 
	{
		return copy();
	}


	private boolean equalsHandle(final com.aspose.email.NamedRef RHS)
	{
		return com.aspose.email.internal.b.ObjectComparer.objectsEqual(RHS.table, this.table) && RHS.index == this.index;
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

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(null, obj))
			return false;
		if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof com.aspose.email.NamedRef))
			return false;
		return equalsHandle((com.aspose.email.NamedRef)obj);
	}
	
	@Override
	public Object Clone() 
	{
		return copy();
	}

	@Override
	public void CloneTo(Object RHS) 
	{
		copyTo((com.aspose.email.NamedRef)RHS);
	}
}

/*
 * Holds one numbering level for RtfOutput: a type byte and a count that reset() sets to 1 and 1,
 * which RtfOutput then overwrites from list properties and raises by one per item. Copying,
 * cloning and equality all work field by field, and hashCode folds both fields in with a factor of
 * 31. The static block registers a factory for the type with TypeCast.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Struct;

class ListLevel extends Struct
{
	byte type;
	short count;

	final void reset()
	{
		type = 1;
		count = 1;
	}

	public void copyTo(ListLevel val)
	{
		val.type = type;
		val.count = count;
	}

	public ListLevel duplicate()
	{
		ListLevel val = new ListLevel();
		this.copyTo(val);
		return val;
	}

	@Override
	public Object clone()
	{
		return duplicate();
	}

	private boolean sameAs(ListLevel other)
	{
		if (other.type != type || other.count != count)
			return false;
		return true;
	}

	static
	{
		TypeCast.register(ListLevel.class, new ListLevelFactory());
	}


	public ListLevel()
	{
	}

	@Override
	public int hashCode()
	{
		int hash = 1;
		hash = 31*hash + type;
		hash = 31*hash + count;

		return hash;
	}

	private static final boolean assertionsDisabled = !RtfOutput.class.desiredAssertionStatus();
	@Override
	public boolean equals(Object obj)
	{
		if (!assertionsDisabled && obj == null)
			throw new AssertionError();
		if (ReferenceComparer.areSame(null, obj))
			return false;
		if (ReferenceComparer.areSame(this, obj))
			return true;
		if(!(obj instanceof ListLevel))
			return false;
		return sameAs((ListLevel)obj);
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object destination)
	{
		copyTo((ListLevel)destination);
	}
}

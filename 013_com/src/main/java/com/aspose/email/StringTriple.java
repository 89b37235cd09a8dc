package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.system.Struct;

class StringTriple extends com.aspose.email.system.Struct
{
	public String first;
	public String second;
	public String third;
	//Explicit parameterless constructor for type Struct
	public StringTriple()
	{
		super();
	}

	//Method to copy fields and properties to a target instance
	public void copyInto(StringTriple target)
	{
		target.first = this.first;
		target.second = this.second;
		target.third = this.third;
	}

	//Returns a copy of this instance
	public StringTriple copy()
	{
		StringTriple target = new StringTriple();
		copyInto(target);
		return target;
	}

	//Returns a copy of this instance
	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean valuesEqual(StringTriple other)
	{
		return NullSafeEquality.equal(other.first, first) && NullSafeEquality.equal(other.second, second) && NullSafeEquality.equal(other.third, third);
	}

	@Override
	public int hashCode()
	{
		final int prime;
		int result = 1;
    		prime = 31;
    		result = prime * result + (third == null ? 0 : third.hashCode());
    		result = prime * result + (first == null ? 0 : first.hashCode());
    		result = prime * result + (second == null ? 0 : second.hashCode());
    		return result;
	}
	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (NullSafeEquality.refEquals(null, obj))
		{
			return false;
		}
		if (NullSafeEquality.refEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof StringTriple))
		{
			return false;
		}
		return valuesEqual((StringTriple)obj);
	}

	//Returns a copy of this instance
	@Override
	public Object Clone()
	{
		return copy();
	}
	@Override
	public void CloneTo(Object target)
	{
		copyInto((StringTriple)target);
	}
}

/*
 * Struct holding three strings and compared field by field. copy, clone and Clone all build a new
 * instance with the same string references, and CloneTo copies the fields into an existing target,
 * which must be a StringTriple.
 */
package com.aspose.email;

import com.aspose.ms.java.Struct;
import com.aspose.ms.System.ObjectUtil;

class StringTriple extends Struct
{
	
	public String primary;
	
	public String secondary;
	
	public String tertiary;

	public StringTriple()
	{
		
	}

	private void copyTo(StringTriple target)
	{
		target.primary = primary;
		target.secondary = secondary;
		target.tertiary = tertiary;
	}

	public final StringTriple copy()
	{
		StringTriple result = new StringTriple();
		copyTo(result);
		return result;
	}

	public Object clone()
	{
		return copy();
	}

	/**
	 * Two triples are equal when each pair of fields matches under ObjectUtil.areEqual. A
	 * different type gives false.
	 */
	public boolean equals(Object otherObject)
	{
		assert ((otherObject != null));
		if (ObjectUtil.referenceEquals(null, otherObject))
		{
			return false;
		}
		if (ObjectUtil.referenceEquals(this, otherObject))
		{
			return true;
		}

		if (!(otherObject instanceof StringTriple))
		{
			return false;
		}
		StringTriple auto = (StringTriple)otherObject;
		return (ObjectUtil.areEqual(auto.primary, this.primary))
				&& ObjectUtil.areEqual(auto.secondary, this.secondary)
				&& ObjectUtil.areEqual(auto.tertiary, this.tertiary);
	}

	public Object Clone()
	{
		return copy();
	}

	public void CloneTo(Object target)
	{
		// A target that is not a StringTriple fails this cast with ClassCastException.
		copyTo((StringTriple)target);
	}
}

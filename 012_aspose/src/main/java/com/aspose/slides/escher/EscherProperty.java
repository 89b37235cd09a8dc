/*
 * Adds null-aware equality to property entries: areEqual settles identical and null references
 * itself, then defers to sameValueAs, which subclasses override to compare only the bits they
 * read.
 */
package com.aspose.slides.escher;

import com.aspose.slides.compat.system.ObjectUtil;

public class EscherProperty extends PropertyEntry
{
	public EscherProperty(int id, long value)
	{
		super(id, value);
	}
	public EscherProperty(int id, boolean isBlip, long value)
	{
		super(id, isBlip, value);
	}
	
	public static boolean areEqual(EscherProperty first, EscherProperty second)
	{
		if (ObjectUtil.referenceEquals(first , second) == true)
			return true;
		if (ObjectUtil.referenceEquals(first , null) == true)
			return false;
		if (ObjectUtil.referenceEquals(second , null) == true)
			return false;
		return first.sameValueAs(second);
	}
	public static boolean areNotEqual(EscherProperty first, EscherProperty second)
	{
		return areEqual(first, second) == false;
	}
	
	protected boolean sameValueAs(EscherProperty property)
	{
		// Ids are not compared: two entries of the same class with equal values but different ids
		// count as equal.
		return ObjectUtil.getType(this) == ObjectUtil.getType(property) && (getValue() == property.getValue());
	}
}

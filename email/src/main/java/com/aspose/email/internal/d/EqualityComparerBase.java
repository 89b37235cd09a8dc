package com.aspose.email.internal.d;

import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

/**
 * Base of the equality comparers handed to dictionaries: subclasses say when two keys are equal
 * (equalsT) and what a key hashes to (hashCodeT).
 */
public abstract class EqualityComparerBase implements IGenericEqualityComparer
{
	public abstract boolean equalsT(Object x, Object y);

	public abstract int hashCodeT(Object obj);

	public boolean equals(Object x, Object y)
	{
		return equalsT(x, y);
	}

	public int hashCode(Object obj)
	{
		return hashCodeT(obj);
	}
}

package com.aspose.email.system.collections.generic;

/**
 * Equality and hashing of typed values, as a dictionary uses them for its keys.
 */
public interface IGenericEqualityComparer<T>
{
	boolean equals(T x, T y);

	int hashCode(T obj);
}

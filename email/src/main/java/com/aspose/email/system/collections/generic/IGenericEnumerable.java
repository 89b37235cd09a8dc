package com.aspose.email.system.collections.generic;

/**
 * A typed sequence that can be walked with an {@link IGenericEnumerator}; usable in for-each loops.
 */
public interface IGenericEnumerable<T> extends Iterable<T>
{
	IGenericEnumerator<T> iterator();
}

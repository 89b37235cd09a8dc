package com.aspose.email.system.collections;

/**
 * A sequence that can be walked with an {@link IEnumerator}; usable in for-each loops.
 */
public interface IEnumerable<T> extends Iterable<T>
{
	IEnumerator<T> iterator();
}

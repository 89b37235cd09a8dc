package com.aspose.email.system.collections;

/**
 * A sized sequence with a lock object.
 */
public interface ICollection<T> extends IEnumerable<T>
{
	int size();

	boolean isSynchronized();

	Object getSyncRoot();
}

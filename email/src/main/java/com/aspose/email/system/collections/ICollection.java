package com.aspose.email.system.collections;

import com.aspose.email.system.Array;

/**
 * A sized sequence with a lock object.
 */
public interface ICollection<T> extends IEnumerable<T>
{
	int size();

	boolean isSynchronized();

	Object getSyncRoot();

	void copyTo(Array array, int index);
}

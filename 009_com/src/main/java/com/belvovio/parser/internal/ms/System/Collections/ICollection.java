/*
 * Adds a count, a synchronisation object and copying into a SystemArray to enumeration.
 */
package com.belvovio.parser.internal.ms.System.Collections;

import com.belvovio.parser.internal.core.api.ms.System.SystemArray;

public interface ICollection<T> extends IEnumerable<T>
{
	int size();

	Object getSyncRoot();

	void copyTo(SystemArray array, int index);
}

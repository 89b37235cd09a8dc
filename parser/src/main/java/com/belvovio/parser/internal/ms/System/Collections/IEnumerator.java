/*
 * Java's Iterator restated under the IEnumerator name, keeping the same next and hasNext.
 */
package com.belvovio.parser.internal.ms.System.Collections;

import java.util.Iterator;

public interface IEnumerator<T> extends Iterator<T>
{
	@Override
	T next();

	@Override
	boolean hasNext();
}

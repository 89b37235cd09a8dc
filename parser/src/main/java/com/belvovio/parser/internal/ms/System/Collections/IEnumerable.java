/*
 * An Iterable whose iterator is narrowed to IEnumerator, so for-each loops work over these
 * collections.
 */
package com.belvovio.parser.internal.ms.System.Collections;

public interface IEnumerable<T> extends Iterable<T>
{
	@Override
	IEnumerator<T> iterator();
}

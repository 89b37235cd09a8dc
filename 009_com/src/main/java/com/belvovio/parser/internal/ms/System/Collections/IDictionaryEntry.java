/*
 * An enumerator that also exposes a key, a value and a DictionaryEntry form.
 */
package com.belvovio.parser.internal.ms.System.Collections;

public interface IDictionaryEntry<T> extends IEnumerator<T>
{
	DictionaryEntry toEntry();

	Object getKey();

	Object getValue();
}

package com.aspose.email.system.collections;

/**
 * An enumerator over the entries of an {@link IDictionary}.
 */
public interface IDictionaryEnumerator extends IEnumerator
{
	DictionaryEntry getEntry();

	Object getKey();

	Object getValue();
}

/*
 * Wraps an enumerator of packed node ids and turns each id into an entry id string by encoding its
 * bytes with the store's encryption key. hasNext advances the source and caches the string, and
 * next returns that cached value, so each next must follow a hasNext that returned true. The
 * object is also its own iterable and cannot be reset, so it can be walked only once.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.NotSupportedException;

/** 
 Enumerates entry id strings.
*/
 class EntryIdStringEnumerator implements IGenericEnumerable, IGenericEnumerator
{
	private String entryIdString;

	private final IGenericEnumerator source;
	private final byte[] key;

	public EntryIdStringEnumerator(IGenericEnumerator source, MapiStoreReader store)
	{
		this.source = source;
		// The key is copied from the store when the enumerator is built, so a later
		// setEncryptionKey on the store does not affect strings this enumerator produces.
		this.key = store.encryptionKey;
	}

	/** 
	 Moves to the next entry id string.
	*/
	public final boolean hasNext()
	{
		if (source.hasNext())
		{
			NodeId entryId = new NodeId(((Long)source.next()).longValue());
			entryIdString = BooleanConverter.convert(MessageFilters.toEntryIdBytes(entryId, key));
			return true;
		}

		return false;
	}

	/** 
	 Gets current entry id string.
	*/
	public final String getEntryIdString()
	{
		return entryIdString;
	}

	/** 
	 Reset enumeration.
	*/
	public final void reset()
	{
		throw new NotSupportedException();
	}

	/** 
	 Disposes enumerator.
	*/
	public final void dispose()
	{
	}

	public final IGenericEnumerator iterator()
	{
		return this;
	}

	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	public Object next()
	{
		return getEntryIdString();
	}
}

/*
 * Turns a source of packed message ids into fully loaded MapiMessage objects by asking the store
 * for each one, and reports one metered transaction per message. hasNext does the loading and
 * caches the result; next only returns the cached message. Each next must therefore follow a
 * hasNext that returned true, and the enumerator cannot be reset.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.NotSupportedException;

 class MapiMessageEnumerator implements IGenericEnumerable, IGenericEnumerator
{
	private final MapiStoreReader store;
	private MapiMessage current;
	private final IGenericEnumerator source;

	public MapiMessageEnumerator(IGenericEnumerator source, MapiStoreReader store)
	{
		this.store = store;
		this.source = source;
	}

	/** 
	 Moves to the next message.
	*/
	public final boolean hasNext()
	{
		if (source.hasNext())
		{
			long id = ((Long)this.source.next()).longValue();
			// getMessage goes through openMessage, which clears the store's shared named-property
			// state before reading, so each message gets a mapping built only from its own named
			// properties.
			current = store.getMessage(id);

			Metered.reportTransaction();
			return true;
		}

		return false;
	}

	/** 
	 Gets current message.
	*/
	public final MapiMessage getCurrent()
	{
		return current;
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
		return getCurrent();
	}
}

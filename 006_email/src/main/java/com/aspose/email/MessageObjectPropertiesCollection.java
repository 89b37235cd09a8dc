/*
 * Keyed collection of message properties, keyed by each property's tag. Adding a null item throws
 * when its key is computed. tryGetValue turns any lookup exception into a logged message and a
 * null result.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeyedCollection;
import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class MessageObjectPropertiesCollection extends KeyedCollection
{
	protected final Long getKeyForItem(MessageObjectProperty item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		return item.getPropertyTag();
	}

	public final MessageObjectProperty tryGetValue(long key)
	{
		try
		{
			return (MessageObjectProperty)get_Item(key);
		}
		catch (RuntimeException ex)
		{
			DebugLog.log(ex.getMessage());

		}
		return null;
	}

	public final void add(MessageObjectProperty prop)
	{
		addItem(prop);
	}

	/**
	 * The untyped override casts and delegates to the typed key method, so items that are not
	 * MessageObjectProperty fail with a ClassCastException.
	 */
	@Override
	protected final Object getKeyForItem(Object o)
	{
		return getKeyForItem((MessageObjectProperty) o);
	}
}

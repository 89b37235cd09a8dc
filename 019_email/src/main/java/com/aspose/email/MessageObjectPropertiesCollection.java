/*
 * Keeps MessageObjectProperty items keyed by their property tag, so a property is looked up by its
 * tag as a long; tryGetValue turns a failed lookup into null.
 */
package com.aspose.email;

import com.aspose.email.internal.e.KeyedCollection;
import com.aspose.email.internal.g.DiagnosticLog;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class MessageObjectPropertiesCollection extends KeyedCollection<Long, MessageObjectProperty>
{
	@Override
	protected Long getKeyForItem(MessageObjectProperty item)
	{
		// A null item has no tag and is rejected with ArgumentNullException.
		if (item == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
		return item.getPropertyTag();
	}

	public final MessageObjectProperty tryGetValue(long key)
	{
		try
		{
			// Any RuntimeException from the keyed lookup is logged at debug level and turned into
			// a null result.
			return get_Item(Long.valueOf(key));
		}
		catch (RuntimeException ex)
		{
			DiagnosticLog.debug(ex.getMessage());
			return null;
		}
	}

	public void add(MessageObjectProperty value)
	{
		this.addItem(value);
	}
}

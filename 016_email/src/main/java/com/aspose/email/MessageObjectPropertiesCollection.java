package com.aspose.email;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
* A collection of MessageObjectProperty items
*/
public final class MessageObjectPropertiesCollection extends LinkedHashMap<Long, MessageObjectProperty> implements Iterable<MessageObjectProperty>
{
	/**
	 * The key is the property tag, so two properties with the same id and type share one entry.
	 */
	protected long getKeyForItem(MessageObjectProperty item)
	{
		if (item == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("item");
		}
		return item.getPropertyTag();
	}
	
	/**
	 * Returns null when no property has this tag. Lookup exceptions are logged as warnings rather
	 * than thrown.
	 */
	public MessageObjectProperty tryGetValue(long propertyTag)
	{
		MessageObjectProperty result = null;
		try
		{
			result = this.get(propertyTag);
		}
		catch (RuntimeException ex)
		{
			com.aspose.email.private_.diagnostics.Diagnostics.warn(ex.getMessage());
		}
		return result;
	}
	
	/**
	 * Iteration yields the property values in insertion order, not the tag keys.
	 */
	@Override
	public Iterator<MessageObjectProperty> iterator() 
	{
		return values().iterator();
	}
	
	/**
	Adds an object to the end of the MessageObjectPropertiesCollection.
	
	@param item The object to be added to the end of the MessageObjectPropertiesCollection. The value can't be NULL.
	*/	
	public void add(MessageObjectProperty item)
	{
		// A second add with an existing tag replaces the value in place. A null item throws before
		// anything is stored.
		this.put(getKeyForItem(item), item);
	}

}

package com.aspose.email;

import java.util.Iterator;
import java.util.LinkedHashMap;

/** 
 Presents the collection of MessageObjectProperty objects.
*/
public final class MessageObjectPropertiesCollection extends LinkedHashMap implements com.aspose.email.net.sf.retrotranslator.runtime.java.lang.Iterable_
{
	public MessageObjectProperty tryGetValue(long key)
	{
		// Returns null when the key is absent. The key is boxed as Long, so it matches the long
		// tags stored by add.
		try
		{
			return (MessageObjectProperty)get(key);
		}
		catch (RuntimeException e)
		{
			com.aspose.email.private_.diagnostics.Assertions.trace(e.getMessage());
			return null;
		}
	}

	public Iterator iterator()
	{
		// Iterates the property values, not the keys, in insertion order.
		return values().iterator();
	}

	/**
	 Adds the specified MessageObjectProperty to the collection.
	 
	 @sa MessageObjectProperty.getPropertyTag
	 
	 @param item The property.
	*/
	public void add(MessageObjectProperty item)
	{
		if (item == null)
			throw new com.aspose.ms.System.IllegalArgumentException("item");

		// Keyed by tag, so adding a second property with the same tag replaces the first while
		// keeping its original position.
		this.put(item.getPropertyTag(), item);
	}
}

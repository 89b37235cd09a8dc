package com.aspose.email;

import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 Represents the collection of message properties.
*/
public final class MessageObjectPropertiesCollection extends com.aspose.email.internal.e.KeyedCollection<Long, MessageObjectProperty>
{
	/** 
	 Get an ID of message property. Method for getting the key from the specified element.
	 @param item The element from which to extract the key.
	 @return The key for the specified element.
	*/
	@Override
	protected Long getKeyForItem(MessageObjectProperty item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(zbny.a(new byte[]{}));
		}
		return item.getPropertyTag();
	}

	/** 
	 Gets first property by specified property tag.
	 @param propertyTag The property tag.
	 @return The requested first property or null if message does not contain such property.
	*/
	public final MessageObjectProperty tryGetValue(long propertyTag)
	{
		try
		{
            // Try get property.
			return get_Item(Long.valueOf(propertyTag));
		}
		catch (RuntimeException ex)
		{
            // Value does not exist.
            Debug.trace(ex.getMessage());
			return null;
		}
	}

	/** 
	 Adds specified property to the end of the properties.
	 @param item The property to be added to the end of the properties.
	*/
	public void add(MessageObjectProperty item)
	{
        // Add property to collection.
        addItem(item);
	}
}

/*
 * Base for contact addresses that keep their values in their own fields until bound to a message
 * item, and then read and write them as message properties instead. bind records the item and slot
 * code before calling the subclass's saveProperties, which needs both to copy the cached values
 * into the message; after that, readProperty and writeProperty send each id to the item.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

// Abstract base class for contact addresses.
public abstract class MapiContactAddress
{
	MapiMessageItemBase messageItem;

	final void bind(MapiMessageItemBase item, int infoCode)
	{
		messageItem = item;
		itemType = infoCode;
		saveProperties();
	}

	int itemType;

	abstract void saveProperties();

	String readProperty(Object propId, String cache)
	{
		// An unbound address or a null id falls back to the cached value; Integer ids are named
		// ids resolved to a tag first, Long ids are used as tags directly, and any other type
		// throws.
		if (messageItem != null && propId != null)
		{
			if (propId instanceof Integer)
			{
				return messageItem
						.tryGetPropertyString(messageItem.resolveTagById(((Integer) propId).intValue()));
			}
			else if (propId instanceof Long)
			{
				return messageItem.tryGetPropertyString(((Long) propId).longValue());
			}
			else
			{
				throw new ArgumentException(ResourceStringReader
						.decodeString(new byte[]{}));
			}
		}
		else
		{
			return cache;
		}
	}

	void writeProperty(Object propId, String value, String[] cache)
	{
		if (messageItem != null && propId != null)
		{
			if (propId instanceof Integer)
			{
				messageItem.setNamedStringProperty(value,
						((Integer) propId).intValue(),
						ConstantTable.constantThree.getValue());
			}
			else if (propId instanceof Long)
			{
				MapiPropertyWriter3.setStringProperty(((Long) propId).longValue(), value,
						messageItem);
			}
			else
			{
				throw new ArgumentException(ResourceStringReader
						.decodeString(new byte[]{}));
			}
		}
		else
		{
			// Only this unbound path updates the caller's one-element array.
			cache[0] = value;
		}
	}

	void writeStringProperty(String namedValue, int namedId)
	{
		// Reached from saveProperties, which runs after bind has set messageItem.
		messageItem.setNamedStringProperty(namedValue, namedId,
				ConstantTable.constantThree.getValue());
	}
}

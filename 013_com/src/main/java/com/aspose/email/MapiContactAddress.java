/*
 * Binds an address to a message item under a numeric kind, then has the subclass push its values
 * into that item. Once bound, reads and writes go to the item's properties by key. Without an item
 * or key, they use a local value instead.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

public abstract class MapiContactAddress 
{
	MapiMessageItemBase item;
	int kind;

	abstract void writeProperties();

	final void bind(MapiMessageItemBase item, int kind)
	{
		this.item = item;
		this.kind = kind;

		writeProperties();
	}

	/**
	 * Integer keys are named-property ids turned into tags through the item, Long keys are used
	 * directly as tags, and any other key type throws.
	 */
	String readValue(Object key, String nonItemValue)
	{
		if (item == null || key == null)
			return nonItemValue;

		if (key instanceof Integer)
			return item.tryGetPropertyString(item.getNamedPropertyTag((int)key));

		if (key instanceof Long)
			return item.tryGetPropertyString((long)key);

		throw new ArgumentException(zbpb.a(new byte[]{}));
	}

	// Without a bound item or key, the value is handed back through nonItemValue[0].
	void writeValue(Object key, String value, String[] nonItemValue)
	{
		if (item == null || key == null)
		{
			nonItemValue[0] = value;
			return;
		}

		if (key instanceof Integer)
			item.setNamedString(value, (int)key, PropertySets.address.getValue());
		else if (key instanceof Long)
			MailMessageUtils.setStringProperty((long)key, value, item);
		else
			throw new ArgumentException(zbpb.a(new byte[]{}));
	}

	/**
	 * Needs a bound item; the id is written as a named string in the address property set.
	 */
	void writeStringProperty(String value, int propertyId)
	{
		item.setNamedString(value, propertyId, PropertySets.address.getValue());
	}
}

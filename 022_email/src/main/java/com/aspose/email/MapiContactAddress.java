package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

public abstract class MapiContactAddress
{
	MapiMessageItemBase owner;
	int itemType;

	final void init(MapiMessageItemBase message, int type)
	{
		owner = message;
		itemType = type;
		applyProperties();
	}

	abstract void applyProperties();

	// Reads the value from the owner message when bound, otherwise returns the local value
	String resolveString(Object tag, String defaultValue)
	{
		if (owner == null || tag == null)
			return defaultValue;

		if (tag instanceof Integer)
			return owner.tryGetPropertyString(owner.findNamedPropertyTag(((Integer) tag).intValue()));

		if (tag instanceof Long)
			return owner.tryGetPropertyString(((Long) tag).longValue());

		throw new ArgumentException(StringDecoder.decode(new byte[]{}));
	}

	// Writes the value to the owner message when bound, otherwise stores it in the holder
	void setProperty(Object tag, String value, String[] defaultValue)
	{
		if (owner == null || tag == null)
		{
			defaultValue[0] = value;
			return;
		}

		if (tag instanceof Integer)
		{
			owner.setStringProperty(value, ((Integer) tag).intValue(), KnownOids.Oid03.getValue());
		}
		else if (tag instanceof Long)
		{
			ContactPropertyUtil.setStringProperty(((Long) tag).longValue(), value, owner);
		}
		else
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	void writeString(String value, int index)
	{
		owner.setStringProperty(value, index, KnownOids.Oid03.getValue());
	}
}

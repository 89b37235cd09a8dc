package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 Contains identity information of an item in different stores.
*/
public class ObjectIdentifier
{
	public ObjectIdentifier()
	{
	}

	ObjectIdentifier(String key, String value)
	{
		entries.addItem(key, value);
	}

	final private Dictionary<String, String> entries = new Dictionary<String, String>();

	/** 
	 Retrieves a value by its key.
	 
	 @param key The key to lookup.
	 @return The value found.
	*/
	final String getValueByKey(String key)
	{
		synchronized (lock)
		{
			return entries.containsKey(key) ? entries.get_Item(key) : null;
		}
	}

	private final Object lock = new Object();
	
	final void setValueByKey(String key, String value)
	{
		synchronized (lock)
		{
			if (entries.containsKey(key))
			{
				if (StringHelper.areEqual(StringHelper.trim(value != null ? value : StringHelper.EMPTY), StringHelper.EMPTY))
				{
					entries.removeItemByKey(key);
				}
				else
				{
					entries.set_Item(key, value);
				}
			}
			else
			{
				if (!StringHelper.areEqual(StringHelper.trim(value != null ? value : StringHelper.EMPTY), StringHelper.EMPTY))
				{
					entries.addItem(key, value);
				}
			}
		}
	}

	/** 
	 Gets the EWS identifier of the item.
	*/
	public final String getEWSId()
	{
		return getValueByKey(com.aspose.email.ProtocolLiterals.FIRST_LITERAL);
	}
	final void setEWSId(String value)
	{
		setValueByKey(com.aspose.email.ProtocolLiterals.FIRST_LITERAL, value);
	}

	/** 
	 Gets the WebDAV identifier of the item.
	*/
	public final String getWebDavId()
	{
		return getValueByKey(com.aspose.email.ProtocolLiterals.FIFTH_LITERAL);
	}
	final void setWebDavId(String value)
	{
		setValueByKey(com.aspose.email.ProtocolLiterals.FIFTH_LITERAL, value);
	}

	/** 
	 Gets the Google identifier of the item.
	*/
	public final String getGoogleId()
	{
		return getValueByKey(com.aspose.email.ProtocolLiterals.FOURTH_LITERAL);
	}
	final void setGoogleId(String value)
	{
		setValueByKey(com.aspose.email.ProtocolLiterals.FOURTH_LITERAL, value);
	}
}

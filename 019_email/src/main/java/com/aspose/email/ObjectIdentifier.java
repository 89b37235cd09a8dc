package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 Object identifiers which allows correlation of an object between different mail systems.
*/
public class ObjectIdentifier
{
	private final com.aspose.email.system.collections.generic.Dictionary<String, String> properties = new com.aspose.email.system.collections.generic.Dictionary<String, String>();
	private final Object lock = new Object();

	/** 
	 Initializes a new instance of the <see cref="ObjectIdentifier" /> class without any
	 registered object identifiers.
	*/
	public ObjectIdentifier()
	{
	}

	/** 
	 Initializes a new instance of the <see cref="ObjectIdentifier" /> class providing predefined value.
	 
	 @param key The property key.
	 @param value The initial property value
	*/
	ObjectIdentifier(String key, String value)
	{
		properties.addItem(key, value);
	}

	final String getProperty(String key)
	{
		synchronized (lock)
		{
			return properties.containsKey(key) ? properties.get_Item(key) : null;
		}
	}

	// blank or whitespace values remove the key, other values are stored
	final void setProperty(String key, String value)
	{
		synchronized (lock)
		{
			if (properties.containsKey(key))
			{

				if (StringHelper.equals(StringHelper.trim((value == null ? StringHelper.EMPTY : value)), StringHelper.EMPTY))
				{
					properties.removeItemByKey(key);
				}
				else
				{
					properties.set_Item(key, value);
				}
			}
			else if (!StringHelper.equals(StringHelper.trim((value == null ? StringHelper.EMPTY : value)), StringHelper.EMPTY))
			{
				properties.addItem(key, value);
			}
		}
	}

	/** 
	 Gets the EWS id.
	 
	 @return The EWS id
	*/
	public final String getEWSId()
	{
		return getProperty(ObjectIdentifierKeys.EWS);
	}

	final void setEWSId(String value)
	{
		setProperty(ObjectIdentifierKeys.EWS, value);
	}

	/** 
	 Gets the WebDav id.
	 
	 @return The WebDav id
	*/
	public final String getWebDavId()
	{
		return getProperty(ObjectIdentifierKeys.WEBDAV);
	}

	final void setWebDavId(String value)
	{
		setProperty(ObjectIdentifierKeys.WEBDAV, value);
	}

	/** 
	 Gets the Google id.
	 
	 @return The Google id
	*/
	public final String getGoogleId()
	{
		return getProperty(ObjectIdentifierKeys.GOOGLE);
	}

	final void setGoogleId(String value)
	{
		setProperty(ObjectIdentifierKeys.GOOGLE, value);
	}
}

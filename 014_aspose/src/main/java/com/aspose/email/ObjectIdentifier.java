package com.aspose.email;

/**
 
 Identification object uniquely identifying the item in the service.
 
*/
public class ObjectIdentifier
{
	private final com.aspose.email.system.collections.generic.Dictionary<String, String> values = new com.aspose.email.system.collections.generic.Dictionary<String, String>();
	private final Object lock = new Object();

	/**
	 Ctor.
	*/
	public ObjectIdentifier()
	{
	}

	/**
	 Ctor.
	*/
	ObjectIdentifier(String service, String identifier)
	{
		// string id associated with it
		values.addItem(service, identifier);
	}

	/**
	 Returns string ID associated with service.
	 
	 @param service Service name.
	 @return string ID associated with service or null if there is no any.
	*/
	final String getValue(String service)
	{
		// return associated id
		synchronized (lock)
		{
			return values.containsKey(service) ? values.get_Item(service) : null;
		}
	}

	/**
	 Sets value of the identifier for the specified service.
	 
	 @param service The name of the service.
	 @param value The identifier.
	*/
	final void setValue(String service, String value)
	{
		// if value is empty, remove from dictionary
		synchronized (lock)
		{
			// remove if exists
			if (values.containsKey(service))
			{
				CharSequence val = value == null ? com.aspose.ms.System.StringHelper.empty : value;
				if (com.aspose.ms.System.StringHelper.areEqual(com.aspose.ms.System.StringHelper.trim((String)val), com.aspose.ms.System.StringHelper.empty))
				{
					values.removeItemByKey(service);
				}
				else
				{
					values.set_Item(service, value);
				}
			}
			else
			{
				// add new
				CharSequence val = value == null ? com.aspose.ms.System.StringHelper.empty : value;
				if (!com.aspose.ms.System.StringHelper.areEqual(com.aspose.ms.System.StringHelper.trim((String)val), com.aspose.ms.System.StringHelper.empty))
				{
					values.addItem(service, value);
				}
			}
		}
	}

	/**
	 Returns identifier associated with EWS service.
	*/
	public final String getEWSId()
	{
		// return associated id
		return getValue(ImapTokens.LineTerminator);
	}

	final void setEWSId(String value)
	{
		// set id for service
		setValue(ImapTokens.LineTerminator, value);
	}

	/**
	 Returns identifier associated with WebDAV service.
	*/
	public final String getWebDavId()
	{
		// return associated id
		return getValue(ImapTokens.EmptyValue);
	}

	final void setWebDavId(String value)
	{
		// set id for service
		setValue(ImapTokens.EmptyValue, value);
	}

	/**
	 Returns identifier associated with Google service.
	*/
	public final String getGoogleId()
	{
		// return associated id
		return getValue(ImapTokens.SpaceSeparator);
	}

	final void setGoogleId(String value)
	{
		// set id for service
		setValue(ImapTokens.SpaceSeparator, value);
	}
}

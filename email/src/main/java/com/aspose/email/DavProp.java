package com.aspose.email;

/**
 * The properties a WebDAV propstat element carries.
 */
public class DavProp
{
	private DavProperty[] properties;

	DavProp(DavProperty[] properties)
	{
		this.properties = properties;
	}

	/**
	 * Gets the properties.
	 */
	public DavProperty[] getProperties()
	{
		return properties;
	}
}

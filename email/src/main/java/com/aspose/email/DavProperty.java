package com.aspose.email;

/**
 * A property of a WebDAV resource: its (local) name and text value.
 */
public class DavProperty
{
	private String name;
	private String value;

	DavProperty(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	/**
	 * Gets the local name of the property.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Gets the text value of the property.
	 */
	public String getValue()
	{
		return value;
	}
}

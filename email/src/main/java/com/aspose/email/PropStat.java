package com.aspose.email;

/**
 * A WebDAV propstat element: properties and the status line they were answered with (for example "HTTP/1.1 200 OK").
 */
public class PropStat
{
	private DavProp prop;
	private String status;

	PropStat(DavProp prop, String status)
	{
		this.prop = prop;
		this.status = status;
	}

	/**
	 * Gets the properties.
	 */
	public DavProp getProp()
	{
		return prop;
	}

	/**
	 * Gets the status line.
	 */
	public String getStatus()
	{
		return status;
	}
}

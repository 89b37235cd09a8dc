/*
 * Stores its text value as a parsed BaseUriHandle. Text that throws UriFormatException leaves the
 * handle null, and getValue returns the handle's string form or null.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.UriFormatException;

class UriOption extends OptionBase
{
	public UriOption()
	{
		super(URI_KIND);
	}

	public UriOption(VPropertyList headers, String value)
	{
		super(URI_KIND, headers);
		setValue(value);
	}

	private BaseUriHandle uri;

	@Override
	protected void setValue(String value)
	{
		try
		{
			uri = new BaseUriHandle(value, 0);
		}
		catch (UriFormatException e)
		{
			uri = null;
		}
	}

	@Override
	protected String getValue()
	{
		return uri == null ? null : uri.toString();
	}
}

/*
 * Header field that holds its value as a parsed Uri: setValue parses the text, and getValue
 * returns the Uri's string form.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Uri;
import com.aspose.email.system.exceptions.UriFormatException;

class UriHeaderField extends HeaderField
{
	private static final String headerType = StringDecoder.decode(new byte[]{});
	private Uri uri;

	public UriHeaderField()
	{
		super(headerType);
	}

	public UriHeaderField(NamedValueList parameters, String value)
	{
		super(headerType, parameters);
		this.setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		try
		{
			// A value that fails to parse clears the stored Uri instead of throwing, so getValue
			// then returns null.
			this.uri = new Uri(value, 0);
		}
		catch (UriFormatException e)
		{
			this.uri = null;
		}
	}

	@Override
	protected String getValue()
	{
		if (this.uri == null)
		{
			return null;
		}

		return this.uri.toString();
	}
}

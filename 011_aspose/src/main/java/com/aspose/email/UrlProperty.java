/*
 * Holds an iCalendar URL property. The text is parsed into a Uri at construction, and getValue
 * returns the Uri's string form.
 */
package com.aspose.email;

final class UrlProperty extends VProperty
{
	public UrlProperty()
	{
		super("URL");
	}

	public UrlProperty(ParameterList parameters, String value)
	{
		super("URL", parameters);
		uri = new com.aspose.ms.System.Uri(value, com.aspose.ms.System.UriKind.DEFAULT);
	}

	private com.aspose.ms.System.Uri uri;

	final String getValue()
	{
		return uri.toString();
	}

	
}

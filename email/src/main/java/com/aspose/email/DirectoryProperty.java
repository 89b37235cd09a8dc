package com.aspose.email;

import com.aspose.email.internal.core.Uri;

/// <summary>
/// A directory Property.
/// </summary>
class DirectoryProperty extends PropertyBase
{
	/**
	 The directory.
	 */
	private Uri directory;

	/**
	 Initializes a new instance of the URI class from its text value.
	 
	 @param valueText Text value of the property.
	 */
	public DirectoryProperty(String valueText)
	{
		// The text goes through StringConverter.parseText before it is parsed as a Uri.
		this(new Uri(CalendarText.unquote(valueText), 0));
	}

	/**
	 Initializes a new instance of the URI class with the specified URI.
	 
	 @param uri The directory URI.
	 */
	public DirectoryProperty(Uri uri)
	{
		super("DIR");
		directory = uri;
	}

	/**
	 Gets the value of the property.
	 
	 @return The URI value of the property.
	 */
	@Override
	protected String toStringValue()
	{
		// Requires a non-null Uri, because the Uri constructor stores whatever is passed.
		return directory.toString();
	}
}

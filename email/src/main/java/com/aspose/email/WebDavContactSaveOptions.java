package com.aspose.email;

/** Represents the options used when saving contacts in WebDav format.
*/
public final class WebDavContactSaveOptions extends ContactSaveOptions
{
	/**
	Initializes a new instance of the WebDavContactSaveOptions class.
	*/
	public WebDavContactSaveOptions()
	{
		super(ContactSaveFormat.WebDav);
	}

	/**
	Gets default WebDavContactSaveOptions used to save contacts in WebDav format.

	@return Default WebDavContactSaveOptions.
	*/
	public static WebDavContactSaveOptions getDefault()
	{
		return new WebDavContactSaveOptions();
	}
}

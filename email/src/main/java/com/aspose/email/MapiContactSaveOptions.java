package com.aspose.email;

/** Represents the options used when saving contacts in MSG format.
*/
public final class MapiContactSaveOptions extends ContactSaveOptions
{
	/**
	Initializes a new instance of the MapiContactSaveOptions class.
	*/
	public MapiContactSaveOptions()
	{
		super(ContactSaveFormat.Msg);
	}

	/**
	Gets default MapiContactSaveOptions used to save contacts in MSG format.

	@return Default MapiContactSaveOptions.
	*/
	public static MapiContactSaveOptions getDefault()
	{
		return new MapiContactSaveOptions();
	}
}

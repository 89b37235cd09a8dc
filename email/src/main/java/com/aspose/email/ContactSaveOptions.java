package com.aspose.email;

/**
 * This class represents a parent save options object for contact operations.
 * 
 */
public abstract class ContactSaveOptions
{
	private final int saveFormat;

	/**
	 * Creates a new instance of ContactSaveOptions.
	 * 
	 * @param format Predefined save format to handle.
	 */
	protected ContactSaveOptions(int format)
	{
		saveFormat = format;
	}

	/**
	 * Defines save format.
	 * 
	 * @return One of the <see cref="T:com.aspose.email.ContactSaveFormat"></see> values.
	 */
	public int getSaveFormat()
	{
		return saveFormat;
	}
}

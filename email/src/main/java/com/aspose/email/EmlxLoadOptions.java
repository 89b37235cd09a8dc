package com.aspose.email;

/**
 * <p>Provides options that can be used when loading an EMLX file (a message stored by Apple Mail).</p>
*/
public class EmlxLoadOptions extends LoadOptions
{
	/**
	 * Initializes a new instance of the EmlxLoadOptions class.
	*/
	public EmlxLoadOptions()
	{
		this.messageFormat = com.aspose.email.MessageFormat.getEmlx();
	}
}

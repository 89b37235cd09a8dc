package com.aspose.email;

/**
 * <p>Provides options that can be used when loading an EML file.</p>
*/
public class EmlLoadOptions extends LoadOptions
{
	private boolean preserveTnefAttachments;

	/**
	 * Initializes a new instance of the EmlLoadOptions class.
	*/
	public EmlLoadOptions()
	{
		this.messageFormat = com.aspose.email.MessageFormat.getEml();
	}

	/**
	 * Gets the value indicating whether to preserve attachments embedded in TNEF(winmail.dat) message or not.
	 *
	 * @return System.boolean
	*/

	public final boolean getPreserveTnefAttachments()
	{
		return preserveTnefAttachments;
	}
	/**
	 * Sets the value indicating whether to preserve attachments embedded in TNEF(winmail.dat) message or not.
	 *
	 * @param value The  Boolean value of PreserveTnefAttachments.
	*/
	public final void setPreserveTnefAttachments(boolean value)
	{
		preserveTnefAttachments = value;
	}
}

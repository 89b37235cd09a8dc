package com.aspose.email;

/**
 * Options for loading a TNEF (winmail.dat) stream as a message (MailMessage.load).
 */
public class TnefLoadOptions extends LoadOptions
{
	public TnefLoadOptions()
	{
		this.messageFormat = MessageFormat.getTnef();
	}
}

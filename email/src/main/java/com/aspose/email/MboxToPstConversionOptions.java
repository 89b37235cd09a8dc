package com.aspose.email;

/** 
 Provides various options for [MboxToPstConverter](MboxToPstConverter.md).
 
*/
public class MboxToPstConversionOptions
{
	private boolean removeSignature;
	
	/** 
	 Indicates if signature needs to be removed from message body and be put as individual attachment.
	 
	*/
	public final boolean getRemoveSignature()
	{
		return removeSignature;
	}
	public final void setRemoveSignature(boolean value)
	{
		removeSignature = value;
	}
	
	private MailStorageConverter.MailHandler messageHandler;

	/** 
	 Sets the callback routine that allows to customize [MailMessage](MailMessage.md) object during conversion.
	 
	*/
	public final MailStorageConverter.MailHandler getMessageHandler()
	{
		return messageHandler;
	}
	public final void setMessageHandler(MailStorageConverter.MailHandler value)
	{
		messageHandler = value;
	}
}

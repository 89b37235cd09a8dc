package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents the options for getting mail tips.
*/
public final class GetMailTipsOptions
{
	/** 
	 Initializes a new instance of the class.
	 
	 @param sendingAs Sets the "on-behalf-of" sender.
	 @param recipients Recipients collection to check tips for.
	 @param mailTipsRequested The types of mail tips requested.
	*/
	public GetMailTipsOptions(MailAddress sendingAs, MailAddressCollection recipients, 
		int mailTipsRequested)
	{
		setSendingAs(sendingAs);
		setRecipients(recipients);
		setMailTipsRequested(mailTipsRequested);
	}

	private MailAddress sendingAs;

	/** 
	 Gets the "on-behalf-of" sender.
	 
	 @return The "on-behalf-of" sender.
	*/
	public final MailAddress getSendingAs()
	{
		return sendingAs;
	}
	/** 
	 Sets the "on-behalf-of" sender.
	 
	 @param value The "on-behalf-of" sender.
	*/
	public final void setSendingAs(MailAddress value)
	{
		if (value == null)
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		sendingAs = value;
	}

	private MailAddressCollection recipients = new MailAddressCollection();

	/** 
	 Gets the recipients collection to check tips for.
	 
	 @return The recipients collection to check tips for.
	*/
	public final MailAddressCollection getRecipients()
	{
		return recipients;
	}
	/** 
	 Sets the recipients collection to check tips for.
	 
	 @param value The recipients collection to check tips for.
	*/
	public final void setRecipients(MailAddressCollection value)
	{
		if (value == null)
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		recipients = value;
	}

	private int mailTipsRequested;

	/** 
	 Gets the types of mail tips requested.
	 
	 @return The types of mail tips requested.
	*/
	public final int getMailTipsRequested()
	{
		return mailTipsRequested;
	}
	/** 
	 Sets the types of mail tips requested.
	 
	 @param value The types of mail tips requested.
	*/
	public final void setMailTipsRequested(int value)
	{
		mailTipsRequested = value;
	}
}

package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Options for a request for mail tips.
*/
public final class GetMailTipsOptions
{
	private MailAddress sendingAs;
	private MailAddressCollection recipients = new MailAddressCollection();
	private int mailTipsRequested;

	public GetMailTipsOptions(MailAddress sendingAs, MailAddressCollection recipients, int mailTipsRequested)
	{
		setSendingAs(sendingAs);
		setRecipients(recipients);
		setMailTipsRequested(mailTipsRequested);
	}

	/** 
	 Gets the address that the message will be sent as.
	*/
	public final MailAddress getSendingAs()
	{
		return sendingAs;
	}
	/** 
	 Sets the address that the message will be sent as.
	*/
	public final void setSendingAs(MailAddress value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		sendingAs = value;
	}
	/** 
	 Gets addresses of message recipients.
	*/
	public final MailAddressCollection getRecipients()
	{
		return recipients;
	}
	/** 
	 Sets addresses of message recipients.
	*/
	public final void setRecipients(MailAddressCollection value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		recipients = value;
	}
	/** 
	 Gets specified information to be returned about MailTips.
	*/
	public final int getMailTipsRequested()
	{
		return mailTipsRequested;
	}
	/** 
	 Sets specified information to be returned about MailTips.
	*/
	public final void setMailTipsRequested(int value)
	{
		mailTipsRequested = value;
	}
}

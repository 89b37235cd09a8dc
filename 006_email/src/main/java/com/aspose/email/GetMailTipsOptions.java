/*
 * Bundles the inputs of a mail-tips request: the sending address, the recipients and an integer
 * that selects the tips wanted. The constructor goes through the setters, so their null checks
 * also apply at construction.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

public final class GetMailTipsOptions
{
	private MailAddress sendingAs;
	private MailAddressCollection recipients = new MailAddressCollection();
	private int mailTipsRequested;
	public GetMailTipsOptions(MailAddress sendingAs, MailAddressCollection recipients, int mailTipsRequested)
	{
		setSendingAs(sendingAs);
		setRecipients(recipients);
		setMailTipsRequested( mailTipsRequested);
	}

	public final MailAddress getSendingAs()
	{
		return sendingAs;
	}
	public final void setSendingAs(MailAddress value)
	{
		// A null value throws ArgumentNullException before assignment, so the field keeps its old
		// value.
		if (value == null)
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		sendingAs = value;
	}

	public final MailAddressCollection getRecipients()
	{
		return recipients;
	}
	public final void setRecipients(MailAddressCollection value)
	{
		if (value == null)
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		recipients = value;
	}

	public final int getMailTipsRequested()
	{
		return mailTipsRequested;
	}
	/**
	 * The value is stored as given, with no range check.
	 */
	public final void setMailTipsRequested(int value)
	{
		mailTipsRequested = value;
	}
}

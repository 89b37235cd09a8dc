package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * The tracking report of a message: its sender, subject, submit time, original recipients and what happened to it per recipient.
 */
public final class MessageTrackingReport
{
	private MailAddress sender;
	private String subject;
	private DateTime submitTime;
	private MailAddressCollection originalRecipients;
	private RecipientTrackingEvent[] recipientTrackingEvents;

	/**
	 * Gets the sender of the message.
	 */
	public MailAddress getSender()
	{
		return sender;
	}

	public void setSender(MailAddress value)
	{
		sender = value;
	}

	/**
	 * Gets the subject of the message.
	 */
	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String value)
	{
		subject = value;
	}

	/**
	 * Gets when the message was submitted.
	 */
	public DateTime getSubmitTime()
	{
		return submitTime;
	}

	public void setSubmitTime(DateTime value)
	{
		submitTime = value;
	}

	/**
	 * Gets the recipients the message was sent to.
	 */
	public MailAddressCollection getOriginalRecipients()
	{
		return originalRecipients;
	}

	public void setOriginalRecipients(MailAddressCollection value)
	{
		originalRecipients = value;
	}

	/**
	 * Gets what happened to the message, per recipient.
	 */
	public RecipientTrackingEvent[] getRecipientTrackingEvents()
	{
		return recipientTrackingEvents;
	}

	public void setRecipientTrackingEvents(RecipientTrackingEvent[] value)
	{
		recipientTrackingEvents = value;
	}
}

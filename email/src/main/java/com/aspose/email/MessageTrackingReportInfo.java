package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * A message that a message tracking search found: its report id, sender, recipients, subject and submit time.
 */
public final class MessageTrackingReportInfo
{
	private String messageTrackingReportId;
	private String previousHopServer;
	private final MailAddressCollection recipients = new MailAddressCollection();
	private MailAddress sender;
	private String subject;
	private DateTime submittedTime;

	/**
	 * Gets the id of the tracking report of the message.
	 */
	public String getMessageTrackingReportId()
	{
		return messageTrackingReportId;
	}

	public void setMessageTrackingReportId(String value)
	{
		messageTrackingReportId = value;
	}

	/**
	 * Gets the server the message came from.
	 */
	public String getPreviousHopServer()
	{
		return previousHopServer;
	}

	public void setPreviousHopServer(String value)
	{
		previousHopServer = value;
	}

	/**
	 * Gets the recipients of the message.
	 */
	public MailAddressCollection getRecipients()
	{
		return recipients;
	}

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
	public DateTime getSubmittedTime()
	{
		return submittedTime;
	}

	public void setSubmittedTime(DateTime value)
	{
		submittedTime = value;
	}
}

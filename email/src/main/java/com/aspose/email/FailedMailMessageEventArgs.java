package com.aspose.email;

/**
 * <p>Event data for a mail message that could not be sent: the message and the error.</p>
 */
public class FailedMailMessageEventArgs extends MailMessageEventArgs
{
	private final Throwable exception;

	public FailedMailMessageEventArgs(MailMessage message, Throwable exception)
	{
		super(message);
		this.exception = exception;
	}

	/**
	 * <p>The error that stopped the message.</p>
	 */
	public final Throwable getException()
	{
		return this.exception;
	}
}

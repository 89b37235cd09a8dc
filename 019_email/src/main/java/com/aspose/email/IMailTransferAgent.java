package com.aspose.email;

/**
 * <p>An agent that hands mail messages on to a mail server.</p>
 */
public interface IMailTransferAgent
{
	/**
	 * <p>Sends the message.</p>
	 *
	 * @param message The message to send
	 */
	void send(MailMessage message);
}

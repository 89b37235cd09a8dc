package com.aspose.email;

import com.aspose.email.system.IDisposable;

/**
 * <p>An agent that hands mail messages on to a mail server.</p>
 */
public interface IMailTransferAgent extends IDisposable
{
	/**
	 * <p>Sends the message.</p>
	 *
	 * @param message The message to send
	 */
	void send(MailMessage message);
}

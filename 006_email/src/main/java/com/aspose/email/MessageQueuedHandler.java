/*
 * Close handler that wraps its message in a MailMessageEventArgs and passes it to the owner
 * command's completionHandler, with itself as sender; the state argument is ignored.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.CloseHandler;

class MessageQueuedHandler extends CloseHandler
{
	final MailMessage message;
	final MailSendCommand owner;
	
	MessageQueuedHandler(MailSendCommand owner, MailMessage message)
	{
		this.owner = owner;
		this.message = message;
	}
	
	@Override
	public void invoke(Object state)
	{
		MailMessageEventArgs e = new MailMessageEventArgs(message);
		this.owner.completionHandler.invoke(this, e);
	}
}

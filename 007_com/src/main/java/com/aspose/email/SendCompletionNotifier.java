/*
 * Work item that, when raised, wraps the message in MailMessageEventArgs and calls the stored
 * handler with itself as the sender. SmtpSendOperation queues one of these for each message it
 * handles.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.WorkItem;
import com.aspose.email.system.EventHandler;

/**
 * Notifies the completion of sending a message.
 */
class SendCompletionNotifier extends WorkItem
{
	final SmtpSendOperation owner;
	final EventHandler handler;
	final MailMessage message;

	SendCompletionNotifier(SmtpSendOperation owner, EventHandler handler, MailMessage message)
	{
		super();
		this.owner = owner;
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void raise(Object target)
	{
		MailMessageEventArgs args = new MailMessageEventArgs(message);
		handler.invoke(this, args);
	}
}

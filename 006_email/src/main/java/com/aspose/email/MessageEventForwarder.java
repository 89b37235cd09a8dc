/*
 * Event handler that FileMessageSendLoop passes to MailSendCommand; each message event is
 * forwarded to the owner transport's onMessageProcessed.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class MessageEventForwarder extends EventHandler
{
	final FileMessageSendLoop owner;
	
	MessageEventForwarder(FileMessageSendLoop owner)
	{
		this.owner = owner;
	}
	
	public void handleMessage(Object sender, MailMessageEventArgs e)
	{
		this.owner.getTransport().onMessageProcessed(e.getMessage());
	}
	
	@Override
	public void invoke(Object sender, EventArgs e)
	{
		// Any EventArgs that is not a MailMessageEventArgs fails this cast.
		handleMessage(sender, (MailMessageEventArgs)e);
	}
}

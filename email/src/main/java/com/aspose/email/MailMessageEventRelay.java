/*
 * An EventHandler that hands every event, with no cast of its arguments, along with its sender to
 * the message's onAlternateViewsChanged.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class MailMessageEventRelay extends EventHandler
{

	final MailMessage message;

	MailMessageEventRelay(MailMessage message)
	{
		this.message = message;
	}

	@Override
	public void invoke(Object sender, EventArgs e)
	{
			message.onAlternateViewsChanged(sender, e);
	}
}

/*
 * Adapts the generic EventHandler callback to a MailMessage: invoke casts the event arguments to
 * AlternateViewRemovedEventArgs and passes them, with the sender, to the message's
 * onAlternateViewRemoved, so any other argument type throws ClassCastException.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class AlternateViewRemovedForwarder extends EventHandler
{

	final MailMessage message;

	AlternateViewRemovedForwarder(MailMessage message)
	{
		this.message = message;
	}

	public void onAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs e)
	{
			message.onAlternateViewRemoved(sender, e);
	}

	@Override
	public void invoke(Object sender, EventArgs e)
	{
		this.onAlternateViewRemoved(sender, (AlternateViewRemovedEventArgs)e);
	}
}

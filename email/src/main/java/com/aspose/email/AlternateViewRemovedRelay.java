/*
 * Adapts the generic EventHandler callback to a MailMessage: invoke casts the arguments to
 * AlternateViewRemovedEventArgs and hands them, with the sender, to the message's
 * onAlternateViewRemoved, so other argument types throw ClassCastException.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class AlternateViewRemovedRelay extends EventHandler
{

	final MailMessage message;

	AlternateViewRemovedRelay(MailMessage message)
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

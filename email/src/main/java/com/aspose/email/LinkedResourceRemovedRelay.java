/*
 * Adapts the generic EventHandler callback to a MailMessage: invoke casts the arguments to
 * LinkedResourceRemovedEventArgs and hands them, with the sender, to the message's
 * onLinkedResourceRemoved, so other argument types throw ClassCastException.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class LinkedResourceRemovedRelay extends EventHandler
{

	final MailMessage message;

	LinkedResourceRemovedRelay(MailMessage message)
	{
		this.message = message;
	}

	public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e)
	{
			message.onLinkedResourceRemoved(sender, e);
	}

	@Override
	public void invoke(Object sender, EventArgs e)
	{
		this.onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs)e);
	}
}

/*
 * Fans one mail-server-validating notification out to each handler in the owning event's
 * invocation list, in list order, passing the same sender and arguments to all.
 */
package com.aspose.email;

import java.util.ArrayList;

class MailServerValidatingEventDispatcher extends MailServerValidatingEventHandler
{

	final MailServerValidatingEvent owner;

	 MailServerValidatingEventDispatcher (MailServerValidatingEvent owner)
	{
		this.owner = owner;
	}

	@Override
	public void invoke (Object sender, MailServerValidatingEventArgs e)
	{
		// An exception thrown by one handler ends the loop, so the handlers after it are not
		// called.
		for (MailServerValidatingEventHandler handler : (ArrayList<MailServerValidatingEventHandler>) owner.invocationList)
		{
			MailServerValidatingEventHandler m;
			(m = handler).invoke(sender, e);
		}
	}

}

package com.aspose.email;

import com.aspose.email.system.Event;

/**
 * Passes an {@link MailServerValidatingEventHandler} call on to every handler added to the event.
 */
class MailServerValidatingEventForwarder extends MailServerValidatingEventHandler
{
	final Event<MailServerValidatingEventHandler> owner;

	MailServerValidatingEventForwarder(Event<MailServerValidatingEventHandler> owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, MailServerValidatingEventArgs e)
	{
		for (Object item : owner.invocationList)
		{
			MailServerValidatingEventHandler handler = (MailServerValidatingEventHandler) item;
			handler.invoke(sender, e);
		}
	}
}

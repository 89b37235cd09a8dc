package com.aspose.email;

import com.aspose.email.system.Event;

/**
 * Passes an {@link DomainValidatingEventHandler} call on to every handler added to the event.
 */
class DomainValidatingEventForwarder extends DomainValidatingEventHandler
{
	final Event<DomainValidatingEventHandler> owner;

	DomainValidatingEventForwarder(Event<DomainValidatingEventHandler> owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, DomainValidatingEventArgs e)
	{
		for (Object item : owner.invocationList)
		{
			DomainValidatingEventHandler handler = (DomainValidatingEventHandler) item;
			handler.invoke(sender, e);
		}
	}
}

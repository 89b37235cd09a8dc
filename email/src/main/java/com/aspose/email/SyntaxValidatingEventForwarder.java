package com.aspose.email;

import com.aspose.email.system.Event;

/**
 * Passes an {@link SyntaxValidatingEventHandler} call on to every handler added to the event.
 */
class SyntaxValidatingEventForwarder extends SyntaxValidatingEventHandler
{
	final Event<SyntaxValidatingEventHandler> owner;

	SyntaxValidatingEventForwarder(Event<SyntaxValidatingEventHandler> owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, SyntaxValidatingEventArgs e)
	{
		for (Object item : owner.invocationList)
		{
			SyntaxValidatingEventHandler handler = (SyntaxValidatingEventHandler) item;
			handler.invoke(sender, e);
		}
	}
}

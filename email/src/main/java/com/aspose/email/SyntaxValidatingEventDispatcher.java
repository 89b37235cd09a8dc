/*
 * Fans one syntax-validating notification out to each handler in the owning event's invocation
 * list, in list order, passing the same sender and arguments to all.
 */
package com.aspose.email;

import java.util.ArrayList;

class SyntaxValidatingEventDispatcher extends SyntaxValidatingEventHandler
{

	final SyntaxValidatingEvent owner;

	 SyntaxValidatingEventDispatcher (SyntaxValidatingEvent owner)
	{
		this.owner = owner;
	}

	@Override
	public void invoke (Object sender, SyntaxValidatingEventArgs e)
	{
		// An exception thrown by one handler ends the loop, so the handlers after it are not
		// called.
		for (SyntaxValidatingEventHandler handler : (ArrayList<SyntaxValidatingEventHandler>) owner.invocationList)
		{
			SyntaxValidatingEventHandler m;
			(m = handler).invoke(sender, e);
		}
	}

}

/*
 * Fans one domain-validating notification out to each handler in the owning event's invocation
 * list, in list order, passing the same sender and arguments to all.
 */
package com.aspose.email;

import java.util.ArrayList;

class DomainValidatingEventDispatcher extends DomainValidatingEventHandler
{

	final DomainValidatingEvent owner;

	 DomainValidatingEventDispatcher (DomainValidatingEvent owner)
	{
		this.owner = owner;
	}

	@Override
	public void invoke (Object sender, DomainValidatingEventArgs e)
	{
		// An exception thrown by one handler ends the loop, so the handlers after it are not
		// called.
		for (DomainValidatingEventHandler handler : (ArrayList<DomainValidatingEventHandler>) owner.invocationList)
		{
			DomainValidatingEventHandler m;
			(m = handler).invoke(sender, e);
		}
	}

}

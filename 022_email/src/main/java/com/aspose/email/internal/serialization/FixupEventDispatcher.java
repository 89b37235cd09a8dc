/*
 * Acts as the one callback of a fixup Event. invoke walks the event's current invocationList and
 * calls each callback in turn with the same handle, so callbacks added later still run on the next
 * invoke.
 */
package com.aspose.email.internal.serialization;

import com.aspose.email.system.Event;

import java.util.Iterator;

/**
 * Forwards a fixup call to every callback registered on the owning event.
 */
class FixupEventDispatcher extends FixupHandler.FixupCallback
{
	final Event<FixupHandler.FixupCallback> owner;
	
	FixupEventDispatcher(Event<FixupHandler.FixupCallback> owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void invoke(ObjectHandle h)
	{
		final Iterator iterator = owner.invocationList.iterator();
		while (iterator.hasNext())
		{
			FixupHandler.FixupCallback callback = (FixupHandler.FixupCallback)iterator.next();
			callback.invoke(h);
		}
	}
}

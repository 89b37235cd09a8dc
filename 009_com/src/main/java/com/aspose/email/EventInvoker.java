/*
 * Forwards one invocation to each entry of the owner's invocationList in list order, casting each
 * entry to n and passing the same sender and args.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.m;
import com.belvovio.parser.internal.c.a.e.system.n;

class EventInvoker extends n
{
	final AlternateViewCollection$2 owner;
	EventInvoker(AlternateViewCollection$2 owner)
	{
		super();
		this.owner = owner;
	}
	@Override
	public void invoke(Object sender, m args)
	{
		for (Object tempEventInvoker : owner.invocationList)
		{
			((n)tempEventInvoker).invoke(sender, args);
		}
	}
}

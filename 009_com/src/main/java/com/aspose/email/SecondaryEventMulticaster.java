/*
 * Passes each invocation to every handler in its owner's invocationList, in order, with the same
 * sender and argument.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.m;
import com.belvovio.parser.internal.c.a.e.system.n;

class SecondaryEventMulticaster extends n
{
	final AlternateViewCollection$1 owner;

	SecondaryEventMulticaster(AlternateViewCollection$1 collectionEvent)
	{
		owner = collectionEvent;
	}

	@Override
	public void invoke(Object sender, m e)
	{
        // A handler that throws ends the loop.
        for(n h:owner.invocationList)
        {
		    h.invoke(sender, e);
        }
	}
}

/*
 * Forwards one event to each handler in the owner's invocation list, in iteration order, with the
 * same sender and arguments.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.m;
import com.belvovio.parser.internal.c.a.e.system.n;

import java.util.Iterator;

class MulticastForwarder extends n
{
	final MapiCalendarEventRecurrence$1 owner;
	MulticastForwarder(MapiCalendarEventRecurrence$1 owner)
	{
		this.owner = owner;
	}

    @Override
    public void invoke(Object sender, m e)
    {
        Iterator iterator = owner.invocationList.iterator();

        while(iterator.hasNext()) {
            n obj = (n) iterator.next();
            // A handler that throws stops the remaining handlers from running.
            obj.invoke(sender, e);
        }

    }
}

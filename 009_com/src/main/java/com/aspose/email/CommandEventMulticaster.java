/*
 * Fans one invoke call out to every n handler in the owning ICommand$1's invocationList, passing
 * each the same sender and event.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.m;
import com.belvovio.parser.internal.c.a.e.system.n;

import java.util.Iterator;

class CommandEventMulticaster extends n
{
    final ICommand$1 owner;

    CommandEventMulticaster(ICommand$1 owner)
    {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, m e)
    {
        // Handlers run in list order, and an exception thrown by one stops the rest.
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
        {
            n handler = (n)iterator.next();
            handler.invoke(sender, e);
		}
	}
}

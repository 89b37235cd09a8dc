/*
 * Forwards each invoke to every handler in the outer object's invocationList, in iteration order,
 * passing the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class MulticastHandler extends EventHandler
{

    MulticastHandler(MapiCalendarEventRecurrence$1 outer)
	{
		super();
		this.outer = outer;
	}

	@Override
	public void invoke(Object sender, EventArgs e)
	{
        // An exception from one handler stops the remaining ones.
        for (Iterator iterator = outer.invocationList.iterator(); iterator.hasNext();)
        {
            EventHandler handler = (EventHandler) iterator.next();
            handler.invoke(sender, e);
        }
	}
	
	final MapiCalendarEventRecurrence$1 outer;
}

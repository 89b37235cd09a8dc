/*
 * Fans one event out to many handlers: each call walks the owner's invocationList in list order,
 * passing every handler the same sender and arguments. The list is read from the owner on each
 * call, so handlers added later are included. A handler that throws stops the rest.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.ArrayList;

class MapiCalendarEventRecurrenceMulticast extends EventHandler
{
	final MapiCalendarRecurrenceEvent owner;

	MapiCalendarEventRecurrenceMulticast(MapiCalendarRecurrenceEvent owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, EventArgs value)
	{
		for (EventHandler h : (ArrayList<EventHandler>)this.owner.invocationList)
		{
			EventHandler del;
			(del = h).invoke(sender, value);
		}//End for
	}
}

/*
 * Relays each event it receives to its calendar, passing the same sender and arguments unchanged
 * to onRecurrenceChanged.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class MapiCalendarEventForwarder extends EventHandler
{
	final MapiCalendar calendar;

	MapiCalendarEventForwarder(MapiCalendar calendar)
	{
		super();
		this.calendar = calendar;
	}

	@Override
	public void invoke(Object sender, EventArgs value)
	{
		this.calendar.onRecurrenceChanged(sender, value);
	}
}

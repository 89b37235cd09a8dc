/*
 * Forwards an event to the calendar that owns it: invoke passes sender and arguments unchanged to
 * the calendar's onRecurrenceChanged.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class CalendarEventHandler extends EventHandler
{

	final MapiCalendar calendar;

	CalendarEventHandler(MapiCalendar owner)
	{
		calendar = owner;
	}

	@Override
	public void invoke(Object sender, EventArgs e)
	{
		calendar.onRecurrenceChanged((Object)sender, (EventArgs)e);
	}
}

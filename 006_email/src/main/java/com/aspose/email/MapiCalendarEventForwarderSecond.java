/*
 * Passes every event it receives, with its sender and arguments unchanged, straight to the
 * calendar's onRecurrenceChanged method; it keeps no other state.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class MapiCalendarEventForwarderSecond extends EventHandler
{
	final MapiCalendar calendar;

	MapiCalendarEventForwarderSecond(MapiCalendar calendar)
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

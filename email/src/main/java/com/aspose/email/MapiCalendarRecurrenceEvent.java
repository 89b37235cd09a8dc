/*
 * An event whose construction replaces the recurrence's handler with a multicast tied to this
 * event. Raising that handler then reaches every handler in this event's list.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class MapiCalendarRecurrenceEvent extends Event
{
	final MapiCalendarEventRecurrence recurrence;

	MapiCalendarRecurrenceEvent(MapiCalendarEventRecurrence recurrence)
	{
		super();
		this.recurrence = recurrence;
		this.recurrence.handler = new MapiCalendarEventRecurrenceMulticast(this);
	}
}

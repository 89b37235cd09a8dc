/*
 * Event tied to a recurrence. Constructing it installs a relay to this event as the recurrence's
 * handler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class RecurrenceChangedEvent extends Event
{

	final MapiCalendarEventRecurrence recurrence;

	RecurrenceChangedEvent(MapiCalendarEventRecurrence owner)
	{
		recurrence = owner;
		recurrence.handler = new RecurrenceHandlerRelay(this);
	}
}

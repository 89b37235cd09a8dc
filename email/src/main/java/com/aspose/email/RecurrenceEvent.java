/*
 * Event that every MapiCalendarEventRecurrence creates for its recurrenceChanged field;
 * constructing it stores that owner and gives the owner a RecurrenceChangeHandler wrapping this
 * event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class RecurrenceEvent extends Event<EventHandler>
{
    final MapiCalendarEventRecurrence recurrence;
    
    RecurrenceEvent(MapiCalendarEventRecurrence ownerObj)
    {
        super();
        this.recurrence = ownerObj;
        this.recurrence.handler = new RecurrenceChangeHandler(this);
    }
}

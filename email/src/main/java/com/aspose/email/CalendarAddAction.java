/*
 * Callback that, on each invoke, reads one extended calendar from the owner's reader and appends
 * it to the owner's calendar list, skipping the add when nothing was read.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarAddAction extends Action
{
    CalendarAddAction(CalendarListPredicate owner)
    {
        super();
        this.owner = owner;
    }

    final CalendarListPredicate owner;

    public void addCalendarItem(Integer kind)
    {
        // The one-element array serves as an out parameter that the reader fills.
        ExtendedCalendar[] calendar = new ExtendedCalendar[] { null};
        owner.calendarReader.readExtendedCalendar(owner.reader, calendar);
        if (calendar[0] != null)
        {
            owner.calendarList.addItem(calendar[0]);
        }
    }

    @Override
    public void invoke(Object p)
    {
        addCalendarItem((Integer) p);
    }
}
